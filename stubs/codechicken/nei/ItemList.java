// Stand-in for NEI's ItemList: the items NEI lists, less the excluded ids, and the matcher for the
// search text.
package codechicken.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.item.ItemStack;

public class ItemList {
    public static final List<ItemStack> items = new ArrayList<ItemStack>();

    /** NEI's plain matcher: the display name contains the text, ignoring case. */
    public static class ItemMatcher {
        final String text;
        final Locale locale;

        public ItemMatcher(String text, Locale locale) {
            this.text = text;
            this.locale = locale;
        }

        public boolean matches(ItemStack stack) {
            return stack.r().toLowerCase(locale).contains(text.toLowerCase(locale));
        }
    }

    public static void loadItems() {
        items.clear();
        for (ItemStack stack : API.itemListEntries) {
            if (!ItemInfo.excludeIds.contains(stack.c)) {
                items.add(stack);
            }
        }
    }

    public static ItemMatcher getSearchMatcher() {
        return new ItemMatcher(NEIClientConfig.getSearchExpression(), Locale.ROOT);
    }
}
