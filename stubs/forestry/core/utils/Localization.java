// Stand-in for Forestry's Localization: Forestry's own table of English texts.
package forestry.core.utils;

import java.util.Properties;

public class Localization {
    public static final Properties table = new Properties();

    public static String get(String key) {
        return table.getProperty(key, key);
    }
}
