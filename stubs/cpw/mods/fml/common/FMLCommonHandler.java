// Stand-in for FML's FMLCommonHandler: tells the side; the stand-in client is the client side.
package cpw.mods.fml.common;

public class FMLCommonHandler {
    private static final FMLCommonHandler instance = new FMLCommonHandler();
    /**
     * Fixed at CLIENT with no setter; FML asks its sided delegate.
     */
    private Side side = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return instance;
    }

    public Side getSide() {
        return side;
    }
}
