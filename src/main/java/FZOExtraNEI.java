/*
 * Registers an NEI handler that lists the Logistics Pipes shapeless reset recipes found in the
 * global crafting list. load() registers two separate Reset instances, one for recipe lookups and
 * one for usage lookups, and only the first call does so. Every lookup path runs through add(),
 * which scans CraftingManager's recipe list and fills arecipes with one input/output Entry for
 * each matching recipe.
 */
import codechicken.nei.NEIServerUtils;
import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class FZOExtraNEI
{
    /**
     * Set before registering, so repeat calls return early; load() is synchronized, so two
     * concurrent first calls cannot both register.
     */
    static boolean loaded;

    public static synchronized void load()
    {
        if (loaded) return;
        loaded = true;
        API.registerRecipeHandler(new Reset());
        API.registerUsageHandler(new Reset());
    }

    public static class Reset extends TemplateRecipeHandler
    {
        @Override
        public String getRecipeName()
        {
            return "Сброс настроек модуля";
        }

        @Override
        public String getGuiTexture()
        {
            return "/gui/crafting.png";
        }

        /**
         * Pairs one input stack with one output stack at fixed GUI coordinates: the input at x=43
         * and the output at x=119, both at y=24.
         */
        public class Entry extends TemplateRecipeHandler.CachedRecipe
        {
            PositionedStack in;
            PositionedStack out;

            Entry(final ItemStack input, final ItemStack output)
            {
                in = new PositionedStack(input, 43, 24);
                out = new PositionedStack(output, 119, 24);
            }

            @Override
            public PositionedStack getIngredient()
            {
                return in;
            }

            @Override
            public PositionedStack getResult()
            {
                return out;
            }
        }

        /**
         * Recipes are matched by exact class name rather than instanceof, so subclasses are not
         * picked up. A null selection lists every reset recipe, using its own output as the input;
         * otherwise only recipes whose output matches the selection are kept, and the selected
         * stack becomes the input.
         */
        void add(final ItemStack selected, final boolean usage)
        {
            for (Object recipeObject: CraftingManager.getInstance().getRecipeList())
            {
                if (recipeObject.getClass().getName().equals("logisticspipes.recipes.ShapelessResetRecipe"))
                {
                    ItemStack outputStack = ((IRecipe)recipeObject).getRecipeOutput();
                    // Null outputs are always skipped; because && binds tighter than ||, a
                    // non-null selection that differs from the output also skips.
                    if (outputStack == null || selected != null && !NEIServerUtils.areStacksSameTypeCrafting(selected, outputStack)) continue;
                    arecipes.add(new Entry(selected == null ? NEIServerUtils.copyStack(outputStack) : NEIServerUtils.copyStack(selected), NEIServerUtils.copyStack(outputStack)));
                }
            }
        }

        @Override
        public void loadCraftingRecipes(final String outputId, final Object... results)
        {
            // Only the literal id "fzo.module.reset" lists all reset recipes; any other id falls
            // through to the TemplateRecipeHandler default.
            if (outputId.equals("fzo.module.reset"))
            {
                add(null, false);
            }
            else
            {
                super.loadCraftingRecipes(outputId, results);
            }
        }

        @Override
        public void loadCraftingRecipes(final ItemStack result)
        {
            add(result, false);
        }

        @Override
        public void loadUsageRecipes(final ItemStack usage)
        {
            add(usage, true);
        }
    }
}
