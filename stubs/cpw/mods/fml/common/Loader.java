// Stand-in for FML's Loader: indexes the mods, creates the core mods' containers and posts
// FMLLoadCompleteEvent to them.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.relauncher.RelaunchClassLoader;

import java.util.LinkedHashMap;
import java.util.Map;

public class Loader {
    private static final Loader instance = new Loader();
    private final Map<String, DummyModContainer> mods = new LinkedHashMap<String, DummyModContainer>();

    public static Loader instance() {
        return instance;
    }

    public Map<String, DummyModContainer> getIndexedModList() {
        return mods;
    }

    /** Runs once the game's mods are set up. */
    public void loadMods() throws Exception {
        RelaunchClassLoader loader = (RelaunchClassLoader) getClass().getClassLoader();
        EventBus bus = new EventBus();
        for (String name : loader.containers) {
            DummyModContainer mod = (DummyModContainer) Class.forName(name, true, loader).newInstance();
            mods.put(mod.getModId(), mod);
            mod.registerBus(bus, new LoadController());
        }
        bus.post(new FMLLoadCompleteEvent());
    }
}
