// Stand-in for Minecraft's ItemStack under its deobfuscated name; ur, its obfuscated name, extends
// it, so one stack is both. Code in packages sees a stack through this type.
package net.minecraft.item;

public abstract class ItemStack {
    public int c;
    protected int damage;

    protected ItemStack(int id, int damage) {
        this.c = id;
        this.damage = damage;
    }

    public int j() {
        return damage;
    }

    /** A copy of this stack. */
    public abstract ItemStack l();

    /** The display name. */
    public abstract String r();
}
