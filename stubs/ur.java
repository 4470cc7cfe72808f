// Stand-in for Minecraft 1.4.7's ItemStack (obfuscated ur): c id, d tag compound, j()
// damage, b() item, r() display name, a(qx, boolean) tooltip.
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ur extends ItemStack {
    public bq d;

    public ur(int id, int damage) {
        super(id, damage);
    }

    public up b() {
        return up.e[c];
    }

    @Override
    public ur l() {
        ur copy = new ur(c, damage);
        // This shares the tag, while Minecraft's copy clones it, so renaming the copy through c
        // also renames this stack.
        copy.d = d;
        return copy;
    }

    /** The display Name tag, else the item's name in the language table. */
    @Override
    public String r() {
        if (d != null && d.l("display").b("Name")) {
            return (String) d.l("display").get("Name");
        }
        return LanguageRegistry.instance().translate(b().key + ".name");
    }

    public void c(String name) {
        if (d == null) {
            d = new bq();
        }
        bq display = d.l("display");
        display.a("Name", name);
        d.a("display", display);
    }

    public List a(qx player, boolean advanced) {
        List lines = new ArrayList();
        lines.add(r());
        b().addInformation(this, player, lines, advanced);
        return lines;
    }
}
