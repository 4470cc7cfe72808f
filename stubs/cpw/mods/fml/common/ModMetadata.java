// Stand-in for FML's ModMetadata: the fields a mod container fills in.
package cpw.mods.fml.common;

import java.util.List;

/**
 * FML's ModMetadata has many more fields than these.
 */
public class ModMetadata {
    public String modId;
    public String name;
    public String version;
    public String description;
    public List<String> authorList;
}
