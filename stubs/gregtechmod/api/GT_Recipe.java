// Stand-in for GregTech's GT_Recipe: a machine recipe's power (mEUt) and the centrifuge's recipe list.
package gregtechmod.api;

import java.util.ArrayList;
import java.util.List;

public class GT_Recipe {
    public static final List<GT_Recipe> sCentrifugeRecipes = new ArrayList<GT_Recipe>();
    public final int mEUt;

    /**
     * GregTech's recipes also hold items and a duration; this stub keeps only the power.
     */
    public GT_Recipe(int euPerTick) {
        this.mEUt = euPerTick;
    }
}
