// Stand-in for the Minecraft client object: x() is the running client, y its settings.
package net.minecraft.client;

import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public final GameSettings y = new GameSettings();

    public static Minecraft x() {
        return instance;
    }
}
