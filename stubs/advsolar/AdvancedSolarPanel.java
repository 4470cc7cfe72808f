// Stand-in for Advanced Solar Panels' mod class: the advanced panel's settings.
package advsolar;

public class AdvancedSolarPanel {
    public static int advGenDay = 8;
    public static int advGenNight = 1;
    public static int advStorage = 32000;
    public static int advOutput = 32;
}
