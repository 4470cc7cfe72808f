// Stand-in for Minecraft's IRecipe: a crafting recipe and what it makes.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

/**
 * Minecraft's IRecipe also declares matches, getCraftingResult and getRecipeSize.
 */
public interface IRecipe {
    ItemStack getRecipeOutput();
}
