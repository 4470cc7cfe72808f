// Stand-in for FML's relaunch class loader: loads the game and its mods from its own jars, each
// class through the core mods' transformers, and keeps the core mods' container classes.
package cpw.mods.fml.relauncher;

import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class RelaunchClassLoader extends URLClassLoader {
    public final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    public final List<String> containers = new ArrayList<String>();

    public RelaunchClassLoader(URL[] sources) {
        super(sources, RelaunchClassLoader.class.getClassLoader());
    }

    /** This package stays with the parent, so the transformers and plugins share its types. */
    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL source = findResource(name.replace('.', '/') + ".class");
        if (name.startsWith("cpw.mods.fml.relauncher.") || source == null) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded == null) {
            try {
                byte[] data = Resources.toByteArray(source);
                // Every class read from these jars goes through every transformer; FML's loader
                // skips packages on its transformer exclusion list, which this stub does not have.
                for (IClassTransformer transformer : transformers) {
                    data = transformer.transform(name, data);
                }
                loaded = defineClass(name, data, 0, data.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        return loaded;
    }

    @Override
    public URL getResource(String name) {
        URL own = findResource(name);
        return own != null ? own : super.getResource(name);
    }
}
