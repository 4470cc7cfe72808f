// Stand-in for NEI's PositionedStack: a stack at a place in a recipe page.
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class PositionedStack {
    public final ItemStack item;
    public final int relx;
    public final int rely;

    public PositionedStack(ItemStack item, int x, int y) {
        this.item = item;
        this.relx = x;
        this.rely = y;
    }
}
