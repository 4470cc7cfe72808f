// Stand-in for Minecraft 1.4.7's Item (obfuscated up): the item array, each item's name key and
// stack size (k()).
import java.util.List;

public class up {
    public static final up[] e = new up[32000];
    public final int id;
    public final String key;
    protected int maxStackSize = 64;

    /**
     * Minecraft's Item adds 256 to the given id; this stub does not.
     */
    public up(int id, String key) {
        this.id = id;
        this.key = key;
        e[id] = this;
    }

    public int k() {
        return maxStackSize;
    }

    /** Lines an item adds under its name. */
    public void addInformation(ur stack, qx player, List lines, boolean advanced) {
    }
}
