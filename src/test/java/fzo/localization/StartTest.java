/*
 * Runs the built mod jar end to end: FMLRelauncher loads it into a RelaunchClassLoader, and
 * Client's main is started through that loader with scripted lines on standard input, its printed
 * text captured and checked. run swaps System.in and System.out for the call and restores them, so
 * each test compares printed text. Most tests start from a loader of their own; two change that
 * loader first, by setting the handler's side or loading NEI's item list, and then pass it to run.
 */
package fzo.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.relauncher.FMLRelauncher;
import cpw.mods.fml.relauncher.RelaunchClassLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Starts the built jar as the README does: FML's plugin, the transforming loader and the client. */
public class StartTest {
    /**
     * The jar path comes from the modJar system property, so the build must set it; each call asks
     * FMLRelauncher for a loader of that jar.
     */
    static RelaunchClassLoader load() throws Exception {
        return FMLRelauncher.load(new File(System.getProperty("modJar")));
    }

    /** Runs the client on the given input lines and returns what it printed. */
    static String run(RelaunchClassLoader loader, String... lines) throws Exception {
        // The real streams are saved first because the finally block must put them back even when
        // main throws, or later tests would read and print through the swapped ones.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The input lines become one newline-joined UTF-8 text that Client reads line by line, so
        // Cyrillic arguments such as search words reach it intact.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Client is found through the given loader by name and called by reflection, so it and
            // the classes it touches come from that loader with the jar's transformer applied;
            // main gets an empty argument array.
            loader.loadClass("Client").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Decoded as UTF-8 to match the stream set above, which Client wraps in a UTF-8
        // PrintStream of its own.
        return printed.toString("UTF-8");
    }

    static String run(String... lines) throws Exception {
        return run(load(), lines);
    }

    @Test
    public void pluginLoadsTransformerAndContainerWhichRegistersKeysOnTheClientOnly() throws Exception {
        // Item 30243 is the RE-Battery that Client sets up; under ru_RU its hovered name becomes
        // Аккумулятор, and the startup output carries the hook line and the four registered keys.
        String client = run("lang ru_RU", "hover 30243");
        assertTrue(client.contains("Presentation hooks: ur (3)"));
        assertTrue(client.contains("Registered 4 Russian localization keys"));
        assertTrue(client.contains("  Аккумулятор\n"));

        // The server case uses another loader: the side is set on the handler as this loader sees
        // it, and this same loader is then passed to run.
        RelaunchClassLoader loader = load();
        Class<?> handler = loader.loadClass("cpw.mods.fml.common.FMLCommonHandler");
        Field side = handler.getDeclaredField("side");
        side.setAccessible(true);
        // getEnumConstants()[1] is the second constant of the side field's type, SERVER in the
        // Side enum declared as CLIENT, SERVER, so no keys are registered and the battery keeps
        // its English name.
        side.set(handler.getMethod("instance").invoke(null), side.getType().getEnumConstants()[1]);
        String server = run(loader, "lang ru_RU", "hover 30243");
        assertFalse(server.contains("Registered"));
        assertTrue(server.contains("  RE-Battery\n"));
    }

    @Test
    public void itemNamesKeepTheirOwnNameAndFillBlankNamesOnlyInRussian() throws Exception {
        // Before the switch, 264 shows Diamond and 119, which has no English name, an empty line;
        // under ru_RU 264 becomes Алмаз, a stack given the custom name Diamond keeps it, and 119
        // gets a Russian name. The substring starts at the first hover so that startup output is
        // skipped.
        String out = run("hover 264", "hover 119", "lang ru_RU", "hover 264", "hover 264 Diamond", "hover 119");
        assertEquals("  Diamond\n  §9§oMinecraft\n"
                + "  \n  §9§oMinecraft\n"
                + "language: ru_RU\n"
                + "  Алмаз\n  §9§oMinecraft\n"
                + "  Diamond\n  §9§oMinecraft\n"
                + "  Портал Края (служебный блок)\n  §9§oMinecraft\n", out.substring(out.indexOf("  Diamond")));
    }

    @Test
    public void tooltipsShowModEnergyAndTechnicalLines() throws Exception {
        // 250:3 is the macerator, whose block maps metadata 3 to its tile entity; 4059:20 is the
        // centrifuge in meta tile slot 20; 30243 is the battery; 4361 is the storage cell.
        String out = run("lang ru_RU", "hover 250:3", "hover 4059:20", "hover 30243", "hover 4361");
        assertTrue(out.contains("  Дробитель\n  §9§oIndustrialCraft 2\n  §7Базовый вход: до 32 EU/пакет; LV (1)\n"
                + "  §7Базовое потребление: 2 EU/т\n  §8Блок; базовый размер стопки: 64\n"));
        // The centrifuge recipes were added with 5, 0 and 24, and the line reads 5–24, so the
        // recipe with 0 does not set the lower end.
        assertTrue(out.contains("  Промышленная центрифуга\n  §9§oGregTech-Addon\n  §7Базовый вход: до 128 EU/пакет; MV (2)\n"
                + "  §7Буфер: 10000 EU\n  §7Потребление по рецепту: 5–24 EU/т\n  §8Блок; базовый размер стопки: 64\n"
                + "  §7Внутренние слоты: 6\n"));
        // Энергоуровень: 1 is the battery's own Power Tier: 1 line translated; the grey lines come
        // from its tier 1, charge 10000 and transfer limit 100.
        assertTrue(out.contains("  Аккумулятор\n  §9§oIndustrialCraft 2\n  Энергоуровень: 1\n  §7Энергоуровень предмета: 1\n"
                + "  §7Максимальный заряд: 10000 EU\n  §7Предел передачи заряда: 100 EU/т\n"
                + "  §8Предмет; базовый размер стопки: 1\n"));
        assertTrue(out.contains("  §9§oApplied Energistics\n  §8Предмет; базовый размер стопки: 64\n"
                + "  §7Ёмкость: 1024 байт; до 63 типов предметов\n  §7До 8128 предметов одного типа\n"));
    }

    @Test
    public void screenTextIsTranslatedInRussianOnly() throws Exception {
        // The same screen is opened before and after the switch; only the second time are the
        // titles and button captions translated, including the caption set on the button after it
        // was made.
        String out = run("open GuiMacerator", "lang ru_RU", "open GuiMacerator");
        assertTrue(out.contains("  60,6: Macerator\n  8,72: Inventory\n  60,50: [Start]\n  100,50: [Redstone]\n"));
        assertTrue(out.contains("  60,6: Дробитель\n  8,72: Инвентарь\n  60,50: [Пуск]\n  100,50: [Редстоун]\n"));
    }

    @Test
    public void forestryTextIsTranslated() throws Exception {
        // Forestry's table holds the English text; under ru_RU both a whole-string entry and a
        // Fuel: label with its value are translated.
        String out = run("text gui.fermenter", "lang ru_RU", "text gui.fermenter", "text gui.fuel");
        assertTrue(out.contains("  Fermenter\nlanguage: ru_RU\n  Ферментер\n  Топливо: 20 с\n"));
    }

    @Test
    public void modSearchMatchesAliasThenLaterWordsAndOtherTextGoesToNei() throws Exception {
        // Expected order: @ic2 finds both IC2 items, @greg the centrifuge, @ic2 аккум narrows to
        // the battery, a bare @ finds nothing, and plain алмаз matches the Russian display name.
        String out = run("lang ru_RU", "search @ic2", "search @greg", "search @ic2 аккум", "search @", "search алмаз");
        assertTrue(out.contains("language: ru_RU\n  250:3 Дробитель\n  30243:0 Аккумулятор\n"
                + "  4059:20 Промышленная центрифуга\n  30243:0 Аккумулятор\n  nothing found\n  264:0 Алмаз\n"));
    }

    @Test
    public void resetRecipesForTheIdAStackAndItsUsage() throws Exception {
        // Reset recipes are found by output id for both modules, by stack for 30130:0 and by usage
        // for 30133:0; diamond has none either way, although a recipe in the list outputs 264.
        String out = run("recipes fzo.module.reset", "recipes 30130:0", "usage 30133:0", "usage 264:0", "recipes 264:0");
        String sink = "  Сброс настроек модуля: 30130:0 Item Sink Module -> 30130:0 Item Sink Module\n";
        String supplier = "  Сброс настроек модуля: 30133:0 Passive Supplier Module -> 30133:0 Passive Supplier Module\n";
        assertTrue(out.endsWith(sink + supplier + sink + supplier + "  no recipes\n  no recipes\n"));
    }

    @Test
    public void hiddenItemsAreListedAndTheHandlerIsRegisteredOnce() throws Exception {
        // loadItems runs here and again in Client's main, yet the hidden module ids still show in
        // search and the recipe prints once, so neither the listing nor the handler is doubled.
        RelaunchClassLoader loader = load();
        loader.loadClass("codechicken.nei.ItemList").getMethod("loadItems").invoke(null);
        String out = run(loader, "search module", "recipes 30130:0");
        assertTrue(out.endsWith("  30130:0 Item Sink Module\n  30133:0 Passive Supplier Module\n"
                + "  Сброс настроек модуля: 30130:0 Item Sink Module -> 30130:0 Item Sink Module\n"));
    }

    @Test
    public void classesWithoutHooksKeepTheirBytes() throws Exception {
        // up.class is read from the test resources; assertSame requires the very array back, not
        // an equal copy, both under that name and under an IC2 class name with no hooks.
        byte[] bytes = Files.readAllBytes(Paths.get(getClass().getResource("/up.class").toURI()));
        RussianTransformer transformer = new RussianTransformer();
        assertSame(bytes, transformer.transform("up", bytes));
        assertSame(bytes, transformer.transform("ic2.core.GuiEmpty", bytes));
    }
}
