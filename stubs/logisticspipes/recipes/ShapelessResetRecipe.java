// Stand-in for Logistics Pipes' ShapelessResetRecipe: crafting a module alone resets its settings.
package logisticspipes.recipes;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessResetRecipe implements IRecipe {
    private final ItemStack module;

    public ShapelessResetRecipe(ItemStack module) {
        this.module = module;
    }

    public ItemStack getRecipeOutput() {
        return module;
    }
}
