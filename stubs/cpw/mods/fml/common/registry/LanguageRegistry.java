// Stand-in for FML's LanguageRegistry and the game's language table: names per language, and the
// table of the current language over English.
package cpw.mods.fml.common.registry;

import net.minecraft.client.Minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LanguageRegistry {
    private static final LanguageRegistry instance = new LanguageRegistry();
    private final Map<String, Properties> languages = new HashMap<String, Properties>();
    private final Properties table = new Properties();

    public static LanguageRegistry instance() {
        return instance;
    }

    public void addStringLocalization(Properties names, String language) {
        if (!languages.containsKey(language)) {
            languages.put(language, new Properties());
        }
        languages.get(language).putAll(names);
    }

    public static void reloadLanguageTable() {
        instance.table.clear();
        for (String language : new String[] { "en_US", Minecraft.x().y.aj }) {
            if (instance.languages.containsKey(language)) {
                instance.table.putAll(instance.languages.get(language));
            }
        }
    }

    /** A key with no name gives an empty name, as the game's table does. */
    public String translate(String key) {
        return table.getProperty(key, "");
    }
}
