// Stand-in for Minecraft 1.4.7's GuiButton (obfuscated atb): e is its caption, drawn by the font
// renderer.
public class atb {
    public final int id;
    public final int x;
    public final int y;
    public String e;

    public atb(int id, int x, int y, String caption) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.e = caption;
    }

    public void draw(atq font) {
        font.b("[" + e + "]", x, y, 0xE0E0E0);
    }
}
