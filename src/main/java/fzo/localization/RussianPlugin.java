/*
 * Answers each of FML's loading-plugin queries with a constant: one transformer name in a
 * one-element array and the container name, with null for the library and setup queries, and FML's
 * data map left unread.
 */
package fzo.localization;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * What FML starts through the jar's FMLCorePlugin attribute: it names the transformer and the mod
 * container, and needs nothing else.
 */
public class RussianPlugin implements IFMLLoadingPlugin {
    public String[] getLibraryRequestClass() {
        return null;
    }

    public String[] getASMTransformerClass() {
        return new String[] { "fzo.localization.RussianTransformer" };
    }

    public String getModContainerClass() {
        return "fzo.localization.RussianContainer";
    }

    public String getSetupClass() {
        return null;
    }

    public void injectData(Map<String, Object> data) {
    }
}
