// Stand-in for Minecraft's CraftingManager: the game's list of crafting recipes.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager {
    private static final CraftingManager instance = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static CraftingManager getInstance() {
        return instance;
    }

    public List<IRecipe> getRecipeList() {
        return recipes;
    }
}
