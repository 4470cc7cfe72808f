// Stand-in for Minecraft 1.4.7's World (obfuscated yc); only its type is used.
public class yc {
}
