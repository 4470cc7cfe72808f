// Stand-in for FML 1.4.7's IFMLLoadingPlugin: what a core mod's manifest names under FMLCorePlugin.
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin {
    String[] getLibraryRequestClass();

    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);
}
