/*
 * Supplies NEI search and tooltip extras by reading item stacks through reflection and FML's
 * GameData and Loader. owner() resolves a stack's id to a display mod name and a space-separated
 * alias string, caching the result per id. isModQuery() and matches() use those aliases to support
 * "@mod words" searches, and energy() builds EU hint lines cached per id and metadata. annotate()
 * splices the owner name, the energy lines and the FZOTechnicalDetails lines into a tooltip, and
 * translateName() substitutes fixed names for blank names of a few ids.
 */
import codechicken.nei.api.ItemInfo;

import fzo.localization.RussianText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FZOItemHints
{
    /**
     * Filled only by owner() and never cleared; isModQuery() also scans it, so an alias that is
     * not built in becomes searchable only after some item with that owner has been looked up.
     */
    static final Map<Integer, String[]> owners = new HashMap<Integer, String[]>();
    /**
     * Keyed by "id:metadata", for example "4059:3"; a cache hit returns the stored list object
     * itself.
     */
    static final Map<String, List<String>> energy = new HashMap<String, List<String>>();

    /**
     * Lowercases with the root locale, then strips everything except Latin letters, Cyrillic
     * letters and digits, so "Logistics-Pipes 2" becomes "logisticspipes2".
     */
    static String clean(String value)
    {
        return value.toLowerCase(Locale.ROOT).replaceAll("[^a-zа-яё0-9]", "");
    }

    /**
     * Returns {display mod name, alias string}. The aliases start as the cleaned mod id plus the
     * cleaned mod name, then class-name and mod-id checks replace the name and append fixed
     * aliases. Later checks win, so a class matching several checks keeps the last assigned name.
     * Any reflective failure is rethrown as IllegalStateException, with no fallback value.
     */
    public static String[] owner(Object item)
    {
        try
        {
            // item id, read reflectively from the obfuscated stack field
            int id = item.getClass().getField("c").getInt(item);
            String[] cached = owners.get(id);
            if (cached != null) return cached;

            Object wrapped = item.getClass().getMethod("b").invoke(item);
            ClassLoader loader = item.getClass().getClassLoader();
            Field idMap = Class.forName("cpw.mods.fml.common.registry.GameData", false, loader).getDeclaredField("idMap");
            idMap.setAccessible(true);
            Object container = ((Map<?, ?>)idMap.get(null)).get(id);
            // Ids missing from the GameData id map are attributed to "Minecraft"; if the loader's
            // indexed mod list has no entry for the mod id, the display name stays equal to it.
            String modId = container == null ? "Minecraft" : (String)container.getClass().getMethod("getModId").invoke(container);
            String modName = modId;

            Object modLoader = Class.forName("cpw.mods.fml.common.Loader", false, loader).getMethod("instance").invoke(null);
            Object mod = ((Map<?, ?>)modLoader.getClass().getMethod("getIndexedModList").invoke(modLoader)).get(modId);
            if (mod != null) modName = (String)mod.getClass().getMethod("getName").invoke(mod);

            String className = wrapped.getClass().getName();
            String aliases = clean(modId) + ' ' + clean(modName);

            // Tested before the general IC2 branch because these class names also start with
            // "ic2."; the else-if gives them their own name instead of IndustrialCraft 2.
            if (className.startsWith("ic2.advancedmachines"))
            {
                modName = "Advanced Machines";
                aliases += " advancedmachines";
            }
            else if (modId.equalsIgnoreCase("IC2") || className.startsWith("ic2."))
            {
                modName = "IndustrialCraft 2";
                aliases += " industrial industrialcraft industrialcraft2 ic2 индустриал";
            }
            if (modId.equalsIgnoreCase("Forestry"))
            {
                modName = "Forestry";
                aliases += " forestry форестри";
            }
            if (className.startsWith("jds.bibliocraft"))
            {
                modName = "BiblioCraft";
                aliases += " bibliocraft biblio библиокрафт";
            }
            if (className.startsWith("gregtechmod"))
            {
                modName = "GregTech";
                aliases += " gregtech greg грегтех";
            }
            if (className.startsWith("appeng"))
            {
                modName = "Applied Energistics";
                aliases += " ae appeng applied appliedenergistics";
            }
            if (className.startsWith("com.eloraam.redpower"))
            {
                modName = "RedPower 2";
                aliases += " redpower rp rp2";
            }
            if (className.startsWith("logisticspipes"))
            {
                modName = "Logistics Pipes";
                aliases += " logisticspipes logistics lp";
            }

            String[] result = new String[] { modName, aliases };
            owners.put(id, result);
            return result;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Item ownership lookup", e);
        }
    }

    public static boolean isModQuery(String text)
    {
        if (text == null || !text.startsWith("@")) return false;
        String alias = clean(text.substring(1).split("\\s+", 2)[0]);
        if (alias.length() == 0) return false;

        for (String canonical: "industrial industrialcraft industrialcraft2 ic2 индустриал gregtech greg грегтех ae appeng appliedenergistics redpower rp rp2 logisticspipes logistics lp buildcraft bc forestry railcraft ironchests gravisuite advancedmachines advancedsolarpanels nuclearcontrol minecraft bibliocraft biblio библиокрафт форестри".split(" "))
        {
            if (canonical.startsWith(alias)) return true;
        }

        for (String[] info: owners.values())
        {
            for (String part: info[1].split(" "))
            {
                if (part.startsWith(alias)) return true;
            }
        }

        return false;
    }

    public static boolean matches(Object item, String query)
    {
        String[] words = query.substring(1).trim().split("\\s+");
        String alias = clean(words[0]);
        boolean modOk = false;

        for (String part: owner(item)[1].split(" "))
        {
            if (part.startsWith(alias))
            {
                modOk = true;
                break;
            }
        }

        if (!modOk) return false;

        try
        {
            // Every further word must occur in the lowercased string returned by method r; a query
            // that has only the mod word skips the loop and matches.
            String tooltip = ((String)item.getClass().getMethod("r").invoke(item)).toLowerCase(Locale.ROOT);
            for (int i = 1; i < words.length; i++)
            {
                if (!tooltip.contains(words[i].toLowerCase(Locale.ROOT))) return false;
            }
            return true;
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls FZOExtraNEI.load(), which ignores repeat calls, and then removes each listed id from
     * ItemInfo.excludeIds.
     */
    public static void exposeItems()
    {
        FZOExtraNEI.load();
        for (int id: new int[] { 30130, 30133, 30251, 30252, 30253, 30254, 30255, 30256, 21260, 21269, 21270, 21271 })
        {
            ItemInfo.excludeIds.remove(id);
        }
    }

    /**
     * If field d is non-null, its method b returns true for "display", and the object from
     * l("display") returns true from b("Name"), the passed name comes back unchanged.
     */
    public static String translateName(String name, Object item)
    {
        try
        {
            Object nbt = item.getClass().getField("d").get(item);
            if (nbt != null && (Boolean)nbt.getClass().getMethod("b", String.class).invoke(nbt, "display"))
            {
                Object display = nbt.getClass().getMethod("l", String.class).invoke(nbt, "display");
                if ((Boolean)display.getClass().getMethod("b", String.class).invoke(display, "Name")) return name;
            }

            // Only a blank name (empty or whitespace) with Russian text enabled reaches the
            // switch; for example, "  " for id 119 yields that case's fixed string, while "Stone",
            // a null name, or unlisted ids go to translateItemName.
            if (name == null || name.trim().length() != 0 || !RussianText.enabled()) return RussianText.translateItemName(name);
            int id = item.getClass().getField("c").getInt(item);
            switch (id)
            {
                case 752:  return "Микроблок RedPower (пустая основа)";
                case 1522: return "Источник BuildCraft";
                case 4061: return "Служебный источник света GT";
                case 9267: return "Чертёж RedPower (без данных)";
                case 1100: return "Логистическая табличка";
                case 119:  return "Портал Края (служебный блок)";
                default:   return RussianText.translateItemName(name);
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Default item name", e);
        }
    }

    /**
     * Null or empty tooltips are returned as they are; otherwise a new list is built, the owner
     * name is inserted after the first line with blue italic formatting codes, and the energy and
     * technical lines are appended at the end.
     */
    public static List annotate(List tooltip, Object item)
    {
        if (item == null || tooltip == null || tooltip.isEmpty()) return tooltip;
        List result = new ArrayList(tooltip);
        result.add(1, "§9§o" + owner(item)[0]);
        result.addAll(energy(item));
        result.addAll(FZOTechnicalDetails.details(item));
        return result;
    }

    /**
     * Reads a public numeric field and narrows it to int; any failure, such as a missing field or
     * a non-number, yields null, so each hint can be tested on its own.
     */
    static Integer number(Object object, String field)
    {
        try
        {
            return ((Number)object.getClass().getField(field).get(object)).intValue();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Same contract as number(), but calls a public no-argument method instead of reading a field.
     */
    static Integer method(Object object, String method)
    {
        try
        {
            return ((Number)object.getClass().getMethod(method).invoke(object)).intValue();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Upper bounds 32, 128, 512 and 2048 pick the label: 128 gives "MV (2)", 129 gives "HV (3)",
     * and anything above 2048 is grouped as "IV (5+)".
     */
    static String tier(int voltage)
    {
        return voltage <= 32 ? "LV (1)" : voltage <= 128 ? "MV (2)" : voltage <= 512 ? "HV (3)" : voltage <= 2048 ? "EV (4)" : "IV (5+)";
    }

    /**
     * Runs several independent checks on id and metadata, adds a line only for each value that is
     * present and positive, and caches the list under "id:metadata". Uncaught reflective failures
     * are rethrown as IllegalStateException.
     */
    public static List<String> energy(Object item)
    {
        try
        {
            int id = item.getClass().getField("c").getInt(item);
            int metadata = ((Number)item.getClass().getMethod("j").invoke(item)).intValue();
            String key = id + ":" + metadata;
            List<String> cached = energy.get(key);
            if (cached != null) return cached;

            List<String> result = new ArrayList<String>();
            ClassLoader loader = item.getClass().getClassLoader();
            Object wrapped = item.getClass().getMethod("b").invoke(item);

            if (id == 4059)
            {
                Object[] tiles = (Object[])Class.forName("gregtechmod.api.GregTech_API", false, loader).getField("mMetaTileList").get(null);
                // Metadata indexes the static tile array; negative or too-large metadata, or a
                // null slot, skips the whole block.
                Object tile = metadata >= 0 && metadata < tiles.length ? tiles[metadata] : null;
                if (tile != null)
                {
                    Integer input = method(tile, "maxEUInput");
                    Integer output = method(tile, "maxEUOutput");
                    Integer storage = method(tile, "maxEUStore");
                    if (input != null && input > 0) result.add("§7Базовый вход: до " + input + " EU/пакет; " + tier(input));
                    if (output != null && output > 0) result.add("§7Базовый выход: до " + output + " EU/пакет");
                    if (storage != null && storage > 0) result.add("§7Буфер: " + storage + " EU");

                    String tileClass = tile.getClass().getName();
                    // The first keyword found in the lowercased tile class name selects the list
                    // named "s" + keyword + "Recipes". Only positive mEUt values count: powers 2,
                    // 32 and 0 give "2–32", and a list with no positive power adds nothing. The
                    // loop breaks after that first keyword either way.
                    for (String machine: "AlloySmelter Assembler Bender Blast Canner Centrifuge Chemical Distillation Electrolyzer Fusion Grinder Implosion Sawmill Vacuum Wiremill".split(" "))
                    {
                        if (!tileClass.toLowerCase(Locale.ROOT).contains(machine.toLowerCase(Locale.ROOT))) continue;
                        Class<?> recipeClass = Class.forName("gregtechmod.api.GT_Recipe", false, loader);
                        int min = Integer.MAX_VALUE;
                        int max = 0;
                        for (Object recipe: (List<?>)recipeClass.getField("s" + machine + "Recipes").get(null))
                        {
                            int power = recipeClass.getField("mEUt").getInt(recipe);
                            if (power > 0)
                            {
                                min = Math.min(min, power);
                                max = Math.max(max, power);
                            }
                        }
                        if (max > 0) result.add("§7Потребление по рецепту: " + min + "–" + max + " EU/т");
                        break;
                    }
                    if (tileClass.contains("BasicMachine")) result.add("§8Затраты зависят от рецепта и улучшений");
                }
            }

            // Ids below 4096 count as IC2 blocks when their owner aliases contain "ic2" or the id
            // is 4095; id 4059 is left to the branch above.
            boolean ic2Block = id < 4096 && (owner(item)[1].contains("ic2") || id == 4095);
            if (ic2Block && id != 4059)
            {
                // The static array from field p is indexed directly by id; a null slot or a failed
                // createTileEntity call leaves tile null, and then no lines are added.
                Object[] blocks = (Object[])Class.forName("amq", false, loader).getField("p").get(null);
                Object block = blocks[id];
                Object tile = null;
                try
                {
                    tile = block.getClass().getMethod("createTileEntity", Class.forName("yc", false, loader), int.class).invoke(block, null, metadata);
                }
                catch (Exception ignored)
                {
                }
                if (tile != null)
                {
                    Integer input = method(tile, "getMaxSafeInput");
                    Integer recipePower = number(tile, "defaultEnergyConsume");
                    Integer production = number(tile, "production");
                    Integer output = method(tile, "getMaxEnergyOutput");
                    Integer storage = number(tile, "maxStorage");

                    if (input != null && input > 0) result.add("§7Базовый вход: до " + input + " EU/пакет; " + tier(input));
                    // Fixed consumption texts take precedence over defaultEnergyConsume for id
                    // 4095 and for id 250 with metadata 8.
                    if (id == 4095) result.add("§7Потребление: 32 EU/т при работе; 1 EU/т в ожидании");
                    else if (id == 250 && metadata == 8) result.add("§7Потребление при откачке: 4 EU/т");
                    else if (recipePower != null && recipePower > 0) result.add("§7Базовое потребление: " + recipePower + " EU/т");

                    if (id == 250 && metadata == 7) result.add("§7Затраты зависят от глубины и инструмента (×4)");
                    // When production is positive, metadata alone picks the wording: 0 or 1 gives
                    // a range up to production, 3 gives a fixed 0–1 range, and any other value
                    // gives a generic line.
                    if (production != null && production > 0)
                    {
                        if (metadata == 0 || metadata == 1) result.add("§7Выработка: 0–" + production + " EU/т; максимум при наличии топлива");
                        else if (metadata == 3) result.add("§7Выработка: 0–1 EU/т, при освещении солнцем");
                        else result.add("§8Выработка зависит от условий работы");
                    }
                    if (output != null && output > 0) result.add("§7Базовый выход: до " + output + " EU/пакет");
                    if (storage != null && storage > 0) result.add("§7Ёмкость: " + storage + " EU");
                }
            }

            // For ids 4096 and above, the object from method b is queried; a tier of 0 is still
            // shown, whereas charge and transfer must be positive.
            if (id >= 4096)
            {
                Integer tier = method(wrapped, "getTier");
                Integer charge = method(wrapped, "getMaxCharge");
                Integer transfer = method(wrapped, "getTransferLimit");
                if (tier != null) result.add("§7Энергоуровень предмета: " + tier);
                if (charge != null && charge > 0) result.add("§7Максимальный заряд: " + charge + " EU");
                if (transfer != null && transfer > 0) result.add("§7Предел передачи заряда: " + transfer + " EU/т");
            }

            // Ids 900 through 902 get the AE line only when owner() resolved their display name to
            // "Applied Energistics".
            if (id >= 900 && id <= 902 && owner(item)[0].equals("Applied Energistics"))
            {
                result.add("§7Энергия сети: AE; питание от EU / MJ; расход ×2");
            }

            // Empty lists are cached as well, so items with no hints are not inspected again.
            energy.put(key, result);
            return result;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Energy hint lookup", e);
        }
    }
}
