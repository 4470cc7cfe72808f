// Stand-in for NEI's NEIServerUtils: stack comparison and copying.
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class NEIServerUtils {
    /** Same id, and the same damage unless either is the wildcard 32767. */
    public static boolean areStacksSameTypeCrafting(ItemStack first, ItemStack second) {
        return first.c == second.c && (first.j() == second.j() || first.j() == 32767 || second.j() == 32767);
    }

    public static ItemStack copyStack(ItemStack stack) {
        return stack == null ? null : stack.l();
    }
}
