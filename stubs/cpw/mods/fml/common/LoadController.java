// Stand-in for FML's LoadController, which FML hands to registerBus; the mod does not use it.
package cpw.mods.fml.common;

public class LoadController {
}
