// Stand-in for Minecraft 1.4.7's FontRenderer (obfuscated atq): prints each string it draws.
public class atq {
    public int b(String text, int x, int y, int color) {
        System.out.println("  " + x + "," + y + ": " + text);
        return x + 6 * text.length();
    }
}
