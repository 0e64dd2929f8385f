package vn.com.alrarex.pilot.stubs;

import java.awt.Color;

/**
 * Stand-in for the pilot's toolbar settings: the display settings that the forms apply through
 * IResetFontSize. next() switches between the normal and the large look.
 */
final class Display {

    static boolean large = false;
    static String family = "Dialog";
    static int size = 12;
    static Color word = Color.BLACK;
    static Color title = new Color(0, 0, 128);
    static Color row = Color.WHITE;
    static Color mouse = new Color(184, 207, 229);

    private Display() {
    }

    static void next() {
        large = !large;
        family = large ? "Serif" : "Dialog";
        size = large ? 16 : 12;
        word = large ? new Color(128, 0, 0) : Color.BLACK;
        title = large ? new Color(0, 128, 0) : new Color(0, 0, 128);
        row = large ? new Color(255, 250, 205) : Color.WHITE;
        mouse = large ? new Color(255, 200, 120) : new Color(184, 207, 229);
    }
}
