// Stand-in for FML's Side: which side of the game is running.
package cpw.mods.fml.common;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
