/*
 * Translates English display strings into Russian from a bundled phrase table, but only while the
 * client's language setting reads ru_RU. The translate entry points first call enabled, which
 * finds the client settings by reflection and caches the members it looks up. translateExact then
 * tries the whole string, the string without leading formatting codes, and its trimmed form. After
 * that it tries numeric patterns, a known label prefix and a few suffix and prefix forms, and
 * otherwise returns the input unchanged. read loads any UTF-8 properties file from this package's
 * resource folder and is shared with the mod container.
 */
package fzo.localization;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

public class RussianText {
    /**
     * Loaded when the class initialises; a missing file makes read throw IllegalStateException, so
     * the class cannot initialise.
     */
    private static final Properties phrases = read("phrases-ru.properties");
    private static Method minecraft;
    private static Field settings;
    private static Field language;

    /**
     * Loading through a UTF-8 Reader, not the InputStream overload (which assumes ISO-8859-1),
     * lets Cyrillic values be stored directly; IOException is rethrown unchecked.
     */
    public static Properties read(String name) {
        try {
            Properties properties = new Properties();
            InputStream stream = RussianText.class.getResourceAsStream("/fzo/localization/" + name);
            if (stream == null) {
                throw new IOException("Missing " + name);
            }
            Reader reader = new InputStreamReader(stream, "UTF-8");
            properties.load(reader);
            reader.close();
            return properties;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean enabled() {
        try {
            // The members are looked up on the first call and cached in the static fields; any
            // reflective failure, including the missing client class on a server, makes enabled
            // return false.
            if (minecraft == null) {
                Class mc = Class.forName("net.minecraft.client.Minecraft");
                minecraft = mc.getMethod("x");
                settings = mc.getField("y");
                language = settings.getType().getField("aj");
            }
            // Invoking with a null target treats the looked-up method as static.
            Object client = minecraft.invoke(null);
            Object gameSettings = settings.get(client);
            return gameSettings != null && "ru_RU".equals(language.get(gameSettings));
        } catch (Exception e) {
            return false;
        }
    }

    public static String translate(String value) {
        // Null passes through untouched, and so does every string when the language is not ru_RU.
        return value == null || !enabled() ? value : translateExact(value);
    }

    public static String translateItemName(String value) {
        // The literal values "Unnamed" and "null" are returned as they are, without a table
        // lookup.
        return "Unnamed".equals(value) || "null".equals(value) ? value : translate(value);
    }

    public static List translateTooltip(List tooltip) {
        if (!enabled()) return tooltip;
        // Index 0 is left alone; only String entries after it are translated, in place on the
        // given list, which is also returned.
        for (int i = 1; i < tooltip.size(); i++) {
            Object line = tooltip.get(i);
            if (line instanceof String) {
                tooltip.set(i, translate((String) line));
            }
        }
        return tooltip;
    }

    public static String translateExact(String value) {
        // The whole-string match comes first, so a table entry that includes formatting codes wins
        // over the stripped forms.
        String exact = phrases.getProperty(value);
        if (exact != null) {
            return exact;
        }

        // Skip leading formatting codes (section sign plus one code character).
        int prefix = 0;
        // For "§e§lReady" the loop stops at prefix 4 and body is "Ready"; a lone trailing § is not
        // skipped because its code character is missing.
        while (prefix + 1 < value.length() && value.charAt(prefix) == '\u00a7') {
            prefix += 2;
        }
        String body = value.substring(prefix);
        exact = phrases.getProperty(body);
        if (exact != null) {
            return value.substring(0, prefix) + exact;
        }

        String trimmed = body.trim();
        exact = phrases.getProperty(trimmed);
        if (exact != null) {
            // One trailing space is restored only if body ended with one; leading whitespace and
            // any further trailing spaces are dropped.
            return value.substring(0, prefix) + exact + (body.endsWith(" ") ? " " : "");
        }

        // Example: "512 of 4096 Bytes Used" becomes "512 из 4096 байт использовано", with the
        // codes prefix kept in front.
        if (body.matches("[0-9]+ of [0-9]+ Bytes Used")) {
            return value.substring(0, prefix) + body.replace(" of ", " из ").replace(" Bytes Used", " байт использовано");
        }
        if (body.matches("[0-9]+ of [0-9]+ Types")) {
            return value.substring(0, prefix) + body.replace(" of ", " из ").replace(" Types", " типов");
        }
        if (body.matches("[0-9.,]+ Credits")) {
            return value.substring(0, prefix) + body.replace(" Credits", " кредитов");
        }
        if (body.matches("Page [0-9]+/[0-9]+")) {
            // substring(5) drops "Page ", so "Page 2/7" becomes "Страница 2/7".
            return value.substring(0, prefix) + "Страница " + body.substring(5);
        }
        if (body.matches("Linked to [0-9]+ dynamite")) {
            // 10 and 9 are the lengths of "Linked to " and " dynamite", so "Linked to 3 dynamite"
            // yields the count 3.
            return value.substring(0, prefix) + "Привязано зарядов динамита: " + body.substring(10, body.length() - 9);
        }
        if (body.matches("Can restore [0-9.,]+.*")) {
            // 12 is the length of "Can restore "; the rest is kept in English.
            return value.substring(0, prefix) + "Восстанавливает " + body.substring(12);
        }
        if (body.matches("[0-9.,]+ EU at [0-9.,]+ EU/t \\(Generator\\)")) {
            return value.substring(0, prefix) + body.replace(" EU at ", " EU при ").replace(" EU/t (Generator)", " EU/т (генератор)");
        }
        if (body.matches("[0-9.,]+ EU at [0-9.,]+ EU/t \\(Water Mill\\)")) {
            return value.substring(0, prefix) + body.replace(" EU at ", " EU при ").replace(" EU/t (Water Mill)", " EU/т (водяная мельница)");
        }

        // Translate a known "Label:" and then the text after it.
        for (int i = prefix; i < value.length(); i++) {
            // A colon counts as a label end only at the end of the string or before a space or §.
            // For "Energy: §a100 EU", "Energy:" is looked up, and if known the rest "§a100 EU" is
            // translated recursively. An empty remainder leaves the label followed by one space.
            if (value.charAt(i) == ':' && (i + 1 == value.length()
                    || value.charAt(i + 1) == ' ' || value.charAt(i + 1) == '\u00a7')) {
                String label = value.substring(prefix, i + 1);
                String translatedLabel = phrases.getProperty(label);
                if (translatedLabel != null) {
                    return value.substring(0, prefix) + translatedLabel + " " + translateExact(value.substring(i + 1).trim());
                }
            }
        }
        if (body.endsWith(" Sapling")) {
            // 8 is the length of " Sapling", so "Rubber Sapling" becomes "Саженец Rubber" with the
            // species name untranslated.
            return value.substring(0, prefix) + "Саженец " + body.substring(0, body.length() - 8);
        }
        // Example: "30 secs" becomes "30 с".
        if (body.matches("[0-9]+ secs")) {
            return value.substring(0, prefix) + body.replace(" secs", " с");
        }
        // 13 is the length of "Multi-Block: "; only the two known phrases in the remainder are
        // replaced.
        if (body.startsWith("Multi-Block: ")) {
            return value.substring(0, prefix) + "Составная конструкция: "
                    + body.substring(13).replace("Variable Size", "переменный размер").replace("(Hollow)", "(полая)");
        }
        if (body.matches("[0-9]+x[0-9]+x[0-9]+ \\(Hollow\\)")) {
            return value.substring(0, prefix) + body.replace("(Hollow)", "(полая)");
        }
        // A bare page number is only checked here, after the label loop, while "Page n/m" was
        // handled earlier.
        if (body.matches("Page [0-9]+")) {
            return value.substring(0, prefix) + "Страница " + body.substring(5);
        }
        // Anything unmatched comes back unchanged, formatting codes included.
        return value;
    }
}
