// Stand-in for FML's ItemData: one entry of GameData.
package cpw.mods.fml.common.registry;

public class ItemData {
    private final String modId;

    public ItemData(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
