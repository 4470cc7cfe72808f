// Stand-in for NEI's ItemInfo: the ids NEI leaves out of its item list.
package codechicken.nei.api;

import java.util.HashSet;
import java.util.Set;

public class ItemInfo {
    public static final Set<Integer> excludeIds = new HashSet<Integer>();
}
