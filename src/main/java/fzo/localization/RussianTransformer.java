/*
 * Rewrites the bytecode of selected classes as they load, so their display strings pass through
 * RussianText.translate or the FZOItemHints hooks. transform picks its targets by class name:
 * forestry.core.utils.Localization, the class ur, codechicken.nei.ItemList, and GUI or
 * recipe-handler classes from a fixed package list. Every other class, and this package's own
 * classes, is returned unchanged. Matching methods are edited as an ASM tree and each insertion is
 * counted. The class is written out again only when at least one insertion was made; otherwise the
 * input bytes are returned.
 */
package fzo.localization;

import cpw.mods.fml.relauncher.IClassTransformer;

import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class RussianTransformer implements IClassTransformer {
    public byte[] transform(String className, byte[] data) {
        // Skipping this package keeps hooks out of RussianText itself, which the inserted calls
        // target.
        if (data == null || className.startsWith("fzo.localization.")) {
            return data;
        }

        boolean localization = className.equals("forestry.core.utils.Localization");
        boolean itemStack = className.equals("ur");
        boolean itemList = className.equals("codechicken.nei.ItemList");
        boolean presentation = className.equals("codechicken.nei.forge.GuiContainerManager")
                || ((className.contains("Gui") || className.endsWith("RecipeHandler"))
                && (className.startsWith("ic2.") || className.startsWith("forestry.")
                || className.startsWith("buildcraft.") || className.startsWith("logisticspipes.")
                || className.startsWith("shedar.") || className.startsWith("gravisuite.")
                || className.startsWith("advsolar.") || className.startsWith("com.eloraam.redpower.")
                || className.startsWith("codechicken.nei.") || className.startsWith("gregtechmod.")
                || className.startsWith("appeng.") || className.startsWith("jds.bibliocraft.")
                || className.startsWith("cpw.mods.ironchest.") || className.startsWith("railcraft.")
                || className.startsWith("mistaqur.nei.")));
        // Classes matching none of the four name checks are returned before any parsing.
        if (!localization && !presentation && !itemStack && !itemList) {
            return data;
        }

        ClassNode node = new ClassNode();
        // Flags 0 keep the existing stack map frames in the tree, and they are written back as
        // they are, since the writer does not recompute frames.
        new ClassReader(data).accept(node, 0);
        int changes = 0;
        for (MethodNode method : (List<MethodNode>) node.methods) {
            // NEI's item list first lets the hidden items in, and its search takes "@mod" queries.
            if (itemList && method.name.equals("loadItems") && method.desc.equals("()V")) {
                // Calling insert without an anchor places the call at the very start of the
                // method, before its own body.
                method.instructions.insert(new MethodInsnNode(Opcodes.INVOKESTATIC, "FZOItemHints", "exposeItems", "()V"));
                changes++;
            }
            // Any descriptor matches. The hook reads the search expression, and if
            // FZOItemHints.isModQuery accepts it, returns the matcher from FZOModMatcher.create.
            // Otherwise it falls through to the method's own code.
            if (itemList && method.name.equals("getSearchMatcher")) {
                LabelNode plain = new LabelNode();
                InsnList hook = new InsnList();
                hook.add(searchCall());
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "FZOItemHints", "isModQuery", "(Ljava/lang/String;)Z"));
                // IFEQ jumps to the method body when isModQuery returned false.
                hook.add(new JumpInsnNode(Opcodes.IFEQ, plain));
                hook.add(searchCall());
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "FZOModMatcher", "create",
                        "(Ljava/lang/String;)Lcodechicken/nei/ItemList$ItemMatcher;"));
                hook.add(new InsnNode(Opcodes.ARETURN));
                hook.add(plain);
                // The jump target is the method's start again, so its frame is the initial one.
                hook.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
                method.instructions.insert(hook);
                changes++;
            }
            for (AbstractInsnNode instruction : method.instructions.toArray()) {
                // At every ARETURN of r()String the returned string stays on the stack. this is
                // pushed, and the result of FZOItemHints.translateName(string, this) is returned
                // instead, which covers every return path.
                if (itemStack && method.name.equals("r") && method.desc.equals("()Ljava/lang/String;")
                        && instruction.getOpcode() == Opcodes.ARETURN) {
                    method.instructions.insertBefore(instruction, new VarInsnNode(Opcodes.ALOAD, 0));
                    method.instructions.insertBefore(instruction, new MethodInsnNode(Opcodes.INVOKESTATIC,
                            "FZOItemHints", "translateName", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/String;"));
                    changes++;
                }

                // The list returned by a(qx, boolean) goes first through
                // RussianText.translateTooltip and then, with this, through FZOItemHints.annotate,
                // which receives the translated list.
                if (itemStack && method.name.equals("a") && method.desc.equals("(Lqx;Z)Ljava/util/List;")
                        && instruction.getOpcode() == Opcodes.ARETURN) {
                    method.instructions.insertBefore(instruction, new MethodInsnNode(Opcodes.INVOKESTATIC,
                            "fzo/localization/RussianText", "translateTooltip", "(Ljava/util/List;)Ljava/util/List;"));
                    method.instructions.insertBefore(instruction, new VarInsnNode(Opcodes.ALOAD, 0));
                    method.instructions.insertBefore(instruction, new MethodInsnNode(Opcodes.INVOKESTATIC,
                            "FZOItemHints", "annotate", "(Ljava/util/List;Ljava/lang/Object;)Ljava/util/List;"));
                    changes++;
                }

                // The value returned by get(String) is on top of the stack, so translate replaces
                // it before the return.
                if (localization && method.name.equals("get") &&
                        method.desc.equals("(Ljava/lang/String;)Ljava/lang/String;")
                        && instruction.getOpcode() == Opcodes.ARETURN) {
                    method.instructions.insertBefore(instruction, translateCall());
                    changes++;
                }

                if (presentation && instruction instanceof FieldInsnNode) {
                    FieldInsnNode field = (FieldInsnNode) instruction;
                    // Before a PUTFIELD the new value is on top of the stack, so translate
                    // rewrites the string stored into atb.e.
                    if (field.getOpcode() == Opcodes.PUTFIELD && field.owner.equals("atb")
                            && field.name.equals("e") && field.desc.equals("Ljava/lang/String;")) {
                        method.instructions.insertBefore(instruction, translateCall());
                        changes++;
                    }
                }

                if (presentation && instruction instanceof MethodInsnNode) {
                    MethodInsnNode call = (MethodInsnNode) instruction;
                    // A constructor whose last parameter is String has that string on top of the
                    // stack before the call. translate can be inserted directly, and continue
                    // skips the renderer checks.
                    if (call.owner.equals("atb") && call.name.equals("<init>")
                            && call.desc.endsWith("Ljava/lang/String;)V")) {
                        method.instructions.insertBefore(instruction, translateCall());
                        changes++;
                        continue;
                    }

                    Type[] arguments = Type.getArgumentTypes(call.desc);
                    boolean rendererOwner = call.owner.equals("atq")
                            || call.owner.equals("net/minecraft/client/gui/FontRenderer");
                    boolean rendererMethod = rendererOwner && call.desc.startsWith("(Ljava/lang/String;");
                    // The second case matches a method named a or b with this exact descriptor on
                    // any owner. There the string is the second argument, behind the atq argument.
                    boolean drawItem = call.desc.equals("(Latq;Ljava/lang/String;III)V")
                            && (call.name.equals("a") || call.name.equals("b"));
                    if (!rendererMethod && !drawItem) {
                        continue;
                    }

                    int stringArgument = drawItem ? 1 : 0;
                    // Only 1, 4 or 5 arguments with an int or void result qualify; the
                    // five-argument drawItem form passes as well.
                    boolean renderer = (arguments.length == 1 || arguments.length == 4 || arguments.length == 5)
                            && (Type.getReturnType(call.desc).equals(Type.INT_TYPE)
                            || Type.getReturnType(call.desc).equals(Type.VOID_TYPE));
                    if (!renderer) {
                        continue;
                    }

                    // Spill the arguments above the string into new locals, translate the string, then reload them.
                    InsnList before = new InsnList();
                    int[] local = new int[arguments.length];
                    // Arguments above the string are popped in reverse order. For a
                    // String,int,int,int call the three ints go into new locals, the string is
                    // translated, and the ints are reloaded in order.
                    for (int i = arguments.length - 1; i > stringArgument; i--) {
                        // New slots start at maxLocals so they never overlap existing locals; long
                        // and double take two slots each.
                        local[i] = method.maxLocals;
                        method.maxLocals += arguments[i].getSize();
                        before.add(new VarInsnNode(arguments[i].getOpcode(Opcodes.ISTORE), local[i]));
                    }
                    before.add(translateCall());

                    for (int i = stringArgument + 1; i < arguments.length; i++) {
                        before.add(new VarInsnNode(arguments[i].getOpcode(Opcodes.ILOAD), local[i]));
                    }
                    method.instructions.insertBefore(instruction, before);
                    changes++;
                }
            }
        }

        if (changes == 0) {
            return data;
        }

        // COMPUTE_MAXS recomputes stack and local sizes but not frames, which is why the search
        // hook adds its own FrameNode and the other inserts add no branches.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        System.out.println("[FZO Russian] Presentation hooks: " + className + " (" + changes + ")");
        return writer.toByteArray();
    }

    /**
     * A new node is returned for each use because an ASM instruction node can belong to only one
     * instruction list.
     */
    private MethodInsnNode searchCall() {
        return new MethodInsnNode(Opcodes.INVOKESTATIC, "codechicken/nei/NEIClientConfig", "getSearchExpression",
                "()Ljava/lang/String;");
    }

    /**
     * This is built fresh for each insertion for the same reason; translate leaves one String on
     * the stack in place of the one it took.
     */
    private MethodInsnNode translateCall() {
        return new MethodInsnNode(Opcodes.INVOKESTATIC, "fzo/localization/RussianText",
                "translate", "(Ljava/lang/String;)Ljava/lang/String;");
    }
}
