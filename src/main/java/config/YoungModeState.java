package config;

/**
 * Young (base function) mode state of this run: whether the app is in base function mode, and
 * whether a mode change conflicts with the open screens (then every resume reopens the main tab).
 */
public class YoungModeState {

    public static boolean useBaseFunctionMode = false;
    private static boolean conflict = false;

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean value) {
        conflict = value;
    }
}
