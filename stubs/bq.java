// Stand-in for Minecraft's NBTTagCompound (obfuscated bq): named tags, b() asks for one, l() reads
// a compound.
import java.util.HashMap;
import java.util.Map;

public class bq {
    private final Map<String, Object> tags = new HashMap<String, Object>();

    public boolean b(String name) {
        return tags.containsKey(name);
    }

    public bq l(String name) {
        Object tag = tags.get(name);
        return tag instanceof bq ? (bq) tag : new bq();
    }

    public Object get(String name) {
        return tags.get(name);
    }

    public void a(String name, Object value) {
        tags.put(name, value);
    }
}
