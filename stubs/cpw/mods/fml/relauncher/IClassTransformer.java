// Stand-in for FML's IClassTransformer: rewrites a class's bytes as it is loaded.
package cpw.mods.fml.relauncher;

public interface IClassTransformer {
    byte[] transform(String name, byte[] bytes);
}
