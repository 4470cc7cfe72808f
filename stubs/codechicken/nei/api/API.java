// Stand-in for NEI's API: the recipe and usage handlers, the stacks mods add to the item list and
// the ids they hide.
package codechicken.nei.api;

import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class API {
    public static final List<TemplateRecipeHandler> recipeHandlers = new ArrayList<TemplateRecipeHandler>();
    public static final List<TemplateRecipeHandler> usageHandlers = new ArrayList<TemplateRecipeHandler>();
    public static final List<ItemStack> itemListEntries = new ArrayList<ItemStack>();

    public static void registerRecipeHandler(TemplateRecipeHandler handler) {
        recipeHandlers.add(handler);
    }

    public static void registerUsageHandler(TemplateRecipeHandler handler) {
        usageHandlers.add(handler);
    }

    public static void addItemListEntry(ItemStack stack) {
        itemListEntries.add(stack);
    }

    public static void hideItem(int id) {
        ItemInfo.excludeIds.add(id);
    }
}
