/*
 * Builds and memoizes extra tooltip lines for an object cast to ur, keyed by its c value and j()
 * result. Each call checks the cache, then runs independent id/damage branches that append lines.
 * Some branches read numbers by reflection from other mods' classes, tile objects or machines.
 * Most reflective failures become a fallback line or a skipped line; a failure in the meta-tile
 * branch is rethrown instead.
 */
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FZOTechnicalDetails {
    /**
     * Entries are never removed, and the same list instance is returned on every hit, so a caller
     * that edits a returned list changes the cached entry.
     */
    static final Map<String, List<String>> cache = new HashMap<String, List<String>>();

    // Reads a public numeric field by reflection; null if it is missing or not a number.
    static Integer field(Object object, String name) {
        try {
            // getField sees only public fields, inherited ones included; a missing field, a null
            // value or a non-Number value throws, and the catch turns it into null.
            return ((Number) object.getClass().getField(name).get(object)).intValue();
        } catch (Exception exception) {
            return null;
        }
    }

    // Calls a public no-argument numeric method by reflection; null if it is missing or fails.
    static Integer value(Object object, String name) {
        try {
            // A long result is truncated by intValue().
            return ((Number) object.getClass().getMethod(name).invoke(object)).intValue();
        } catch (Exception exception) {
            return null;
        }
    }

    public static List<String> details(Object stack) {
        // An argument that is not a ur throws ClassCastException here, before the cache is
        // consulted.
        ur item = (ur) stack;

        // With c = 4059 and j() = 35 the key is "4059:35".
        String key = item.c + ":" + item.j();

        if (cache.containsKey(key)) {
            return cache.get(key);
        }

        List<String> result = new ArrayList<String>();
        String owner = FZOItemHints.owner(item)[0];
        int id = item.c;
        int damage = item.j();

        // Only the first element of owner's array is compared; any owner other than "Minecraft"
        // gets the size line, and ids below 4096 take the first label.
        if (!owner.equals("Minecraft")) {
            result.add("§8" + (id < 4096 ? "Блок" : "Предмет") + "; базовый размер стопки: " + item.b().k());

            if (owner.equals("BiblioCraft")) {
                result.add("§7Мебель и хранение; применение и рецепты — U / R");
            } else if (id >= 21256 && id <= 21261) {
                result.add("§7Материал или компонент; применение — U");
            }
        }

        // The damage value indexes mMetaTileList directly, so a damage past the array length
        // throws inside the try.
        if (id == 4059 && damage >= 16) {
            try {
                Object[] metaList = (Object[]) Class.forName("gregtechmod.api.GregTech_API").getField("mMetaTileList").get(null);
                Object machine = metaList[damage];

                if (machine != null) {
                    String className = machine.getClass().getName();
                    Integer output = value(machine, "maxEUOutput");
                    Integer inventory = value(machine, "getInvSize");

                    if (inventory != null && inventory > 0) {
                        result.add("§7Внутренние слоты: " + inventory);
                    }

                    // Generators are recognised only by class-name suffix; the output line is
                    // added only when maxEUOutput is positive.
                    if ((className.endsWith("Generator") || className.endsWith("GasTurbine")) && output != null && output > 0) {
                        result.add("§7Номинальная выработка: 0–" + output + " EU/т; требуется топливо");
                    }

                    // These fixed lines depend on damage alone, but they appear only when the list
                    // holds a non-null machine at that index.
                    if (damage == 35) {
                        result.add("§7Лава: 30000 EU на 1000 мБ");
                    }

                    if (damage == 33) {
                        result.add("§7Дизель: 384000 EU на 1000 мБ");
                    }

                    if (damage == 44) {
                        result.add("§7Нефть: 64 EU/т × 16000 тиков; 1024000 EU на партию");
                    }

                    if (damage == 80) {
                        result.add("§7Иридий: 2048 EU/т × 512 тиков; запуск 100 млн EU");
                        result.add("§8Потребление или выработка зависят от реакции");
                    }
                }
            } catch (Exception exception) {
                // Unlike the other branches, a failure here escapes to the caller and nothing is
                // cached for this key.
                throw new IllegalStateException("GT technical details", exception);
            }
        }

        // Damage 1 to 15 never overlaps the branch above; damage 0 gets neither branch.
        if (id == 4059 && damage > 0 && damage < 16) {
            try {
                amq block = amq.p[id];
                Method createTileEntity = block.getClass().getMethod("createTileEntity", yc.class, int.class);
                // The first argument is passed as null.
                Object tile = createTileEntity.invoke(block, null, damage);

                if (tile != null) {
                    Integer input = value(tile, "getMaxSafeInput");
                    Integer output = value(tile, "getMaxEnergyOutput");
                    Integer capacity = value(tile, "getCapacity");

                    if (input != null && input > 0) {
                        result.add("§7Базовый вход: до " + input + " EU/пакет");
                    }

                    if (output != null && output > 0) {
                        result.add("§7Базовый выход: до " + output + " EU/пакет");
                    }

                    if (capacity != null && capacity > 0) {
                        result.add("§7Буфер: " + capacity + " EU");
                    }

                    if (damage == 14) {
                        result.add("§7Материя: 300000 EU; нужен усилитель");
                    }
                }
            } catch (Exception exception) {
                // Any reflective failure, including a missing createTileEntity, replaces the stats
                // with this generic line.
                result.add("§8Характеристики зависят от режима и структуры");
            }
        }

        if (id == 194 && damage >= 0 && damage <= 2) {
            try {
                Class solar = Class.forName("advsolar.AdvancedSolarPanel");
                // Damage 0, 1 and 2 select "adv", "h" and "uh", so damage 1 reads hGenDay,
                // hGenNight, hStorage and hOutput.
                String prefix = damage == 0 ? "adv" : damage == 1 ? "h" : "uh";
                int production = solar.getField(prefix + "GenDay").getInt(null);
                int night = solar.getField(prefix + "GenNight").getInt(null);
                // This line is already added when the storage or output field is read, so a
                // failure there leaves it alongside the fallback line.
                result.add("§7Выработка: " + production + " EU/т днём, " + night + " EU/т ночью");
                int storage = solar.getField(prefix + "Storage").getInt(null);
                int output = solar.getField(prefix + "Output").getInt(null);
                result.add("§7Буфер: " + storage + " EU; выход до " + output + " EU/пакет");
            } catch (Exception exception) {
                result.add("§7Выработка зависит от света; параметры — в настройках панели");
            }
        }

        if (owner.equals("Applied Energistics")) {
            if (id == 4361 && damage != 5) {
                // Damage 3, 4, 6 and anything above 7 map to 0 and add no lines.
                int size = damage == 7 ? 4096 : damage == 0 ? 1024 : damage == 1 ? 16384 : damage == 2 ? 65536 : 0;

                if (size > 0) {
                    result.add("§7Ёмкость: " + size + " байт; до 63 типов предметов");
                    // For size 4096: 4096 / 128 = 32, (4096 − 32) × 8 = 32512 items.
                    result.add("§7До " + ((size - size / 128) * 8) + " предметов одного типа");
                    result.add("§8При разных типах доступный объём уменьшается");
                }
            }

            if (id == 900 && damage == 2) {
                result.add("§7Контроллер: 6 EU/т + 1/16 EU/т на кабель");
            }

            if (id == 900 && damage == 3) {
                result.add("§7Дисковод: 2 EU/т + 0,5–2 EU/т на накопитель");
            }

            if ((id == 900 && damage == 6) || (id == 901 && damage == 9)) {
                result.add("§7Расход в сети: 1 EU/т");
            }
        }

        // Empty lists are cached too, so later calls with the same key skip all reflection.
        cache.put(key, result);
        return result;
    }
}
