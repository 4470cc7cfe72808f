/*
 * Checks RussianText.translateExact on single display strings: whole-string matches that keep
 * their leading formatting codes, fixed patterns that carry numbers and other words across, a
 * known label whose value is translated separately, and read failing on a resource that is not
 * there.
 */
package fzo.localization;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RussianTextTest {
    @Test
    public void exactLeadingCodesAndTrimmed() {
        assertEquals("Алмаз", RussianText.translateExact("Diamond"));
        assertEquals("§a§lАлмаз", RussianText.translateExact("§a§lDiamond"));
        // Spaces after the code are dropped, and the two trailing spaces come back as one after
        // the translation.
        assertEquals("§aАлмаз ", RussianText.translateExact("§a  Diamond  "));
        // A lone formatting sign with nothing after it is returned unchanged.
        assertEquals("§", RussianText.translateExact("§"));
        assertEquals("Unknown text", RussianText.translateExact("Unknown text"));
    }

    @Test
    public void fixedPatterns() {
        assertEquals("§712 из 1024 байт использовано", RussianText.translateExact("§712 of 1024 Bytes Used"));
        assertEquals("Привязано зарядов динамита: 3", RussianText.translateExact("Linked to 3 dynamite"));
        // Only the pattern's own words are translated; the number and the word food pass through
        // as given.
        assertEquals("Восстанавливает 2.5 food", RussianText.translateExact("Can restore 2.5 food"));
        assertEquals("Страница 2/5", RussianText.translateExact("Page 2/5"));
        assertEquals("Саженец Oak", RussianText.translateExact("Oak Sapling"));
        assertEquals("Составная конструкция: переменный размер (полая)",
                RussianText.translateExact("Multi-Block: Variable Size (Hollow)"));
    }

    @Test
    public void knownLabelThenItsText() {
        assertEquals("Топливо: 20 с", RussianText.translateExact("Fuel: 20 secs"));
        // The label and the value after the colon are translated separately, each keeping its
        // code, and a space is put after the colon.
        assertEquals("§7Энергоуровень: §fАлмаз", RussianText.translateExact("§7Power Tier:§fDiamond"));
        // Owner is not a known label, so the whole line stays English, even the value Diamond.
        assertEquals("Owner: Diamond", RussianText.translateExact("Owner: Diamond"));
    }

    @Test(expected = IllegalStateException.class)
    public void missingResource() {
        RussianText.read("missing-ru.properties");
    }
}
