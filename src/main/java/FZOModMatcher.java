/*
 * Lets NEI's item list filter stacks by a mod query: each stack is passed to FZOItemHints.matches,
 * which expects the stored query to begin with "@".
 */
import codechicken.nei.ItemList;
import net.minecraft.item.ItemStack;

public final class FZOModMatcher extends ItemList.ItemMatcher
{
    final String query;

    public FZOModMatcher(String query)
    {
        // Both parent arguments are null because matches is overridden.
        super(null, null);
        this.query = query;
    }

    @Override
    public boolean matches(ItemStack stack)
    {
        // Reflection failures propagate as IllegalStateException rather than a false result.
        return FZOItemHints.matches(stack, query);
    }

    public static ItemList.ItemMatcher create(String query)
    {
        return new FZOModMatcher(query);
    }
}
