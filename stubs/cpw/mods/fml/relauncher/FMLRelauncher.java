// Stand-in for FML's relauncher: finds the core mods in a coremods/ folder or a jar, asks each
// plugin for its transformers and container, and starts the stand-in client (Client) through the
// transforming loader.
package cpw.mods.fml.relauncher;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

public class FMLRelauncher {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar fzo-russian-stubs.jar COREMODS_FOLDER_OR_JAR");
            System.exit(2);
        }
        Class.forName("Client", true, load(new File(args[0]))).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static RelaunchClassLoader load(File coremods) throws Exception {
        File[] jars = coremods.isDirectory() ? coremods.listFiles() : new File[] { coremods };
        List<URL> sources = new ArrayList<URL>();
        List<String> plugins = new ArrayList<String>();
        for (File jar : jars) {
            if (!jar.getName().endsWith(".jar")) {
                continue;
            }
            JarFile file = new JarFile(jar);
            String plugin = file.getManifest() == null ? null : file.getManifest().getMainAttributes().getValue("FMLCorePlugin");
            file.close();
            if (plugin != null) {
                sources.add(jar.toURI().toURL());
                plugins.add(plugin);
            }
        }
        // The game comes from where this class was loaded.
        sources.add(FMLRelauncher.class.getProtectionDomain().getCodeSource().getLocation());
        RelaunchClassLoader loader = new RelaunchClassLoader(sources.toArray(new URL[0]));
        // Unlike FML, which also fetches each plugin's library requests, runs its setup class and
        // passes it data through injectData, this stub asks plugins only for transformers and a
        // container class.
        for (String name : plugins) {
            IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(name, true, loader).newInstance();
            if (plugin.getASMTransformerClass() != null) {
                for (String transformer : plugin.getASMTransformerClass()) {
                    loader.transformers.add((IClassTransformer) Class.forName(transformer, true, loader).newInstance());
                }
            }
            if (plugin.getModContainerClass() != null) {
                loader.containers.add(plugin.getModContainerClass());
            }
        }
        return loader;
    }
}
