// Stand-in for Minecraft's GameSettings: aj is the game language.
package net.minecraft.client.settings;

public class GameSettings {
    public String aj = "en_US";
}
