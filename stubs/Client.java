// The stand-in client, not the game: a small world of the mods that the mod names, set up before
// FML loads the mods; then it reads commands on standard input, one a line, and prints what the
// game would show.
import codechicken.nei.ItemList;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.LanguageRegistry;

import forestry.core.utils.Localization;

import gregtechmod.api.GT_Recipe;
import gregtechmod.api.GregTech_API;
import gregtechmod.common.tileentities.GT_MetaTileEntity_Centrifuge;

import ic2.core.block.machine.tileentity.TileEntityMacerator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;

import logisticspipes.recipes.ShapelessResetRecipe;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class Client {
    static final Properties english = new Properties();
    static PrintStream out;

    public static void main(String[] args) throws Exception {
        out = new PrintStream(System.out, true, "UTF-8");
        System.setOut(out);
        setUpMods();
        LanguageRegistry.instance().addStringLocalization(english, "en_US");
        LanguageRegistry.reloadLanguageTable();
        Loader.instance().loadMods();
        // NEI builds its item list when the world starts.
        ItemList.loadItems();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            try {
                run(line.trim());
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
    }

    static void setUpMods() {
        mod("IC2", "IndustrialCraft 2");
        // The varargs fill metadata 0 to 2 with null and metadata 3 with the macerator. So in this
        // stub only metadata 3, the damage listed on the next line, makes a tile entity, though
        // IC2's machine block holds other machines at other metadata.
        new amq(250, null, null, null, TileEntityMacerator.class);
        item(new up(250, "tile.blockMacerator"), "IC2", "Macerator", 3);
        item(new ItemElectric(30243, "item.itemBatRE", 1, 10000, 100), "IC2", "RE-Battery", 0);

        mod("gregtech_addon", "GregTech-Addon");
        GregTech_API.mMetaTileList[20] = new GT_MetaTileEntity_Centrifuge();
        GT_Recipe.sCentrifugeRecipes.add(new GT_Recipe(5));
        GT_Recipe.sCentrifugeRecipes.add(new GT_Recipe(0));
        GT_Recipe.sCentrifugeRecipes.add(new GT_Recipe(24));
        item(new up(4059, "tile.gt.machine"), "gregtech_addon", "Industrial Centrifuge", 20);

        mod("AppliedEnergistics", "Applied Energistics");
        item(new up(4361, "item.storageCell"), "AppliedEnergistics", "ME Storage Cell", 0);
        item(new up(900, "tile.meController"), "AppliedEnergistics", "ME Controller", 2);

        mod("AdvancedSolarPanel", "Advanced Solar Panels");
        item(new up(194, "tile.advancedSolarPanel"), "AdvancedSolarPanel", "Advanced Solar Panel", 0);

        mod("BiblioCraft", "BiblioCraft");
        item(new up(1751, "tile.bookcase"), "BiblioCraft", "Bookcase", 0);

        mod("LogisticsPipes|Main", "Logistics Pipes");
        item(new up(30130, "item.itemSinkModule"), "LogisticsPipes|Main", "Item Sink Module", 0);
        item(new up(30133, "item.passiveSupplierModule"), "LogisticsPipes|Main", "Passive Supplier Module", 0);
        API.hideItem(30130);
        API.hideItem(30133);
        CraftingManager.getInstance().getRecipeList().add(new ShapelessResetRecipe(new ur(30130, 0)));
        CraftingManager.getInstance().getRecipeList().add(new ShapelessResetRecipe(new ur(30133, 0)));
        // Only the output is given. This stub of IRecipe has no matches, getCraftingResult or
        // getRecipeSize, which Minecraft's interface requires, so this entry is only a recipe
        // whose output is item 264.
        CraftingManager.getInstance().getRecipeList().add(new IRecipe() {
            public ItemStack getRecipeOutput() {
                return new ur(264, 0);
            }
        });

        Localization.table.setProperty("gui.fermenter", "Fermenter");
        Localization.table.setProperty("gui.fuel", "Fuel: 20 secs");

        item(new up(264, "item.diamond"), null, "Diamond", 0);
        // The end portal has no name of its own.
        item(new up(119, "tile.endPortal"), null, null, 0);
    }

    static void mod(String modId, String name) {
        ModMetadata metadata = new ModMetadata();
        metadata.modId = modId;
        metadata.name = name;
        Loader.instance().getIndexedModList().put(modId, new DummyModContainer(metadata));
    }

    static void item(up item, String modId, String name, int... damages) {
        if (modId != null) {
            GameData.newItemAdded(item.id, modId);
        }
        if (name != null) {
            english.setProperty(item.key + ".name", name);
        }
        for (int damage : damages) {
            API.addItemListEntry(new ur(item.id, damage));
        }
    }

    static void run(String line) throws Exception {
        String command = line.split(" ", 2)[0];
        String argument = line.substring(command.length()).trim();
        if (command.equals("lang")) {
            Minecraft.x().y.aj = argument;
            LanguageRegistry.reloadLanguageTable();
            out.println("language: " + argument);
        } else if (command.equals("hover")) {
            String[] parts = argument.split(" ", 2);
            ur stack = stack(parts[0]);
            if (stack != null) {
                if (parts.length > 1) {
                    stack.c(parts[1]);
                }
                for (Object tooltip : stack.a(new qx(), false)) {
                    out.println("  " + tooltip);
                }
            }
        } else if (command.equals("open")) {
            Object screen;
            try {
                screen = Class.forName("ic2.core.block.machine.gui." + argument).newInstance();
            } catch (ClassNotFoundException e) {
                out.println("unknown screen " + argument + " (there is GuiMacerator)");
                return;
            }
            screen.getClass().getMethod("init").invoke(screen);
            screen.getClass().getMethod("draw", atq.class).invoke(screen, new atq());
        } else if (command.equals("text")) {
            out.println("  " + Localization.get(argument));
        } else if (command.equals("search")) {
            NEIClientConfig.setSearchExpression(argument);
            ItemList.ItemMatcher matcher = ItemList.getSearchMatcher();
            int shown = 0;
            for (ItemStack stack : ItemList.items) {
                if (matcher.matches(stack)) {
                    out.println("  " + name(stack));
                    shown++;
                }
            }
            if (shown == 0) {
                out.println("  nothing found");
            }
        } else if (command.equals("recipes") || command.equals("usage")) {
            recipes(argument, command.equals("usage"));
        } else if (line.length() > 0) {
            out.println("unknown command " + command + " (lang, hover, open, text, search, recipes, usage)");
        }
    }

    /** NEI's lookup: each registered handler answers in a new instance of its own. */
    static void recipes(String argument, boolean usage) throws Exception {
        ur stack = null;
        if (argument.matches("[0-9]+(:[0-9]+)?") && (stack = stack(argument)) == null) {
            return;
        }
        if (usage && stack == null) {
            out.println("usage takes ID:DAMAGE");
            return;
        }
        int shown = 0;
        // Each handler's recipes are printed as text, where NEI would open its recipe screen on
        // them.
        for (TemplateRecipeHandler handler : usage ? API.usageHandlers : API.recipeHandlers) {
            TemplateRecipeHandler found = usage ? handler.getUsageHandler(stack)
                    : stack != null ? handler.getRecipeHandler("item", stack) : handler.getRecipeHandler(argument);
            for (TemplateRecipeHandler.CachedRecipe recipe : found.arecipes) {
                out.println("  " + found.getRecipeName() + ": " + name(recipe.getIngredient().item) + " -> " + name(recipe.getResult().item));
                shown++;
            }
        }
        if (shown == 0) {
            out.println("  no recipes");
        }
    }

    static ur stack(String text) {
        String[] parts = text.split(":");
        int id = Integer.parseInt(parts[0]);
        if (id >= up.e.length || up.e[id] == null) {
            out.println("unknown item " + text);
            return null;
        }
        return new ur(id, parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    static String name(ItemStack stack) {
        return stack.c + ":" + stack.j() + " " + stack.r();
    }
}
