// Stand-in for Minecraft 1.4.7's EntityPlayer (obfuscated qx); only its type is used.
public class qx {
}
