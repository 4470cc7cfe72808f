// Stand-in for IndustrialCraft 2's macerator screen. It is written here because Java source in a
// package cannot name the game's default-package classes; the build's PackageMover moves it to
// ic2.core.block.machine.gui, where the mod's class would be.
import java.util.ArrayList;
import java.util.List;

public class GuiMacerator {
    final List<atb> buttons = new ArrayList<atb>();

    public void init() {
        buttons.add(new atb(0, 60, 50, "Start"));
        atb mode = new atb(1, 100, 50, "");
        mode.e = "Redstone";
        buttons.add(mode);
    }

    public void draw(atq font) {
        font.b("Macerator", 60, 6, 0x404040);
        font.b("Inventory", 8, 72, 0x404040);
        for (atb button : buttons) {
            button.draw(font);
        }
    }
}
