/*
 * Registers a Russian string table with the FML language registry after loading finishes, acting
 * as a mod container without its own mod class. The constructor fills in the metadata, registerBus
 * subscribes the instance to the bus, and complete reads keys-ru.properties through RussianText
 * and adds it for ru_RU.
 */
package fzo.localization;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.Arrays;
import java.util.Properties;

public class RussianContainer extends DummyModContainer {
    public RussianContainer() {
        super(new ModMetadata());

        ModMetadata meta = getMetadata();
        meta.modId = "FZORussian";
        meta.name = "FZO Russian Localization";
        meta.version = "1.2.2";
        meta.description = "Russian names, machine interfaces and tooltips for the FZO 1.4.7 client.";
        meta.authorList = Arrays.asList("FZO");
    }

    public boolean registerBus(EventBus bus, LoadController controller) {
        bus.register(this);
        // Returning true keeps the container subscribed, so complete can receive
        // FMLLoadCompleteEvent.
        return true;
    }

    @Subscribe
    public void complete(FMLLoadCompleteEvent event) throws Exception {
        // The server side returns before reading any file, so keys-ru.properties is only needed on
        // the client.
        if (!FMLCommonHandler.instance().getSide().isClient()) {
            return;
        }
        Properties names = RussianText.read("keys-ru.properties");
        LanguageRegistry.instance().addStringLocalization(names, "ru_RU");
        // Reloading the table after adding the keys makes the new ru_RU strings take effect.
        LanguageRegistry.reloadLanguageTable();
        System.out.println("[FZO Russian] Registered " + names.size() + " Russian localization keys; gameplay unchanged.");
    }
}
