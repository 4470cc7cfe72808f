// Stand-in for FML's FMLLoadCompleteEvent, posted once every mod is loaded.
package cpw.mods.fml.common.event;

public class FMLLoadCompleteEvent {
}
