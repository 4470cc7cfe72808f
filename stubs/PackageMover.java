// A build step of the stand-ins, not a part of the host: moves the stand-in mod classes that Java
// source cannot write into their package (they name default-package game classes) there.
import java.io.File;
import java.nio.file.Files;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class PackageMover {
    public static void main(String[] args) throws Exception {
        String from = "GuiMacerator";
        String to = "ic2/core/block/machine/gui/GuiMacerator";
        File source = new File(args[0], from + ".class");
        File target = new File(args[0], to + ".class");
        if (!source.exists()) {
            return;
        }
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(Files.readAllBytes(source.toPath())).accept(new ClassRemapper(writer, new SimpleRemapper(from, to)), 0);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), writer.toByteArray());
        source.delete();
    }
}
