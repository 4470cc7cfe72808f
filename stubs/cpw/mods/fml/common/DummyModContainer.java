// Stand-in for FML's DummyModContainer: a mod container that holds its metadata.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

/**
 * Unlike FML's DummyModContainer, which implements ModContainer, this implements nothing.
 */
public class DummyModContainer {
    private final ModMetadata metadata;

    public DummyModContainer(ModMetadata metadata) {
        this.metadata = metadata;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public String getModId() {
        return metadata.modId;
    }

    public String getName() {
        return metadata.name;
    }

    /** A container that wants no events keeps this answer. */
    public boolean registerBus(EventBus bus, LoadController controller) {
        return false;
    }
}
