// Stand-in for GregTech's API: the machine (meta tile entity) of each damage of block 4059.
package gregtechmod.api;

public class GregTech_API {
    public static final Object[] mMetaTileList = new Object[4096];
}
