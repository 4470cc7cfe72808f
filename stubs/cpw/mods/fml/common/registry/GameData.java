// Stand-in for FML's GameData: which mod registered each item id.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class GameData {
    private static final Map<Integer, ItemData> idMap = new HashMap<Integer, ItemData>();

    /**
     * FML's newItemAdded takes the Item and finds its mod itself; this one is given the mod id.
     */
    public static void newItemAdded(int id, String modId) {
        idMap.put(id, new ItemData(modId));
    }
}
