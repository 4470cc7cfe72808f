// Stand-in for NEI's TemplateRecipeHandler: a handler's recipes, and NEI's lookups by output id,
// by stack and by usage, each in a new instance of the handler.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public abstract class TemplateRecipeHandler {
    public abstract class CachedRecipe {
        public abstract PositionedStack getIngredient();

        public abstract PositionedStack getResult();
    }

    public final ArrayList<CachedRecipe> arecipes = new ArrayList<CachedRecipe>();

    public abstract String getRecipeName();

    public abstract String getGuiTexture();

    /** NEI asks for a stack's recipes under the id "item". */
    public void loadCraftingRecipes(String outputId, Object... results) {
        if (outputId.equals("item")) {
            loadCraftingRecipes((ItemStack) results[0]);
        }
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public TemplateRecipeHandler getRecipeHandler(String outputId, Object... results) throws Exception {
        TemplateRecipeHandler handler = getClass().newInstance();
        handler.loadCraftingRecipes(outputId, results);
        return handler;
    }

    public TemplateRecipeHandler getUsageHandler(ItemStack ingredient) throws Exception {
        TemplateRecipeHandler handler = getClass().newInstance();
        handler.loadUsageRecipes(ingredient);
        return handler;
    }
}
