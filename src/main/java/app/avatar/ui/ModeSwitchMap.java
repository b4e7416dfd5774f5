/*
 * Builds, once at class load, a table indexed by BotState ordinal that holds the case numbers 1, 2
 * and 3 for ordinals 1, 2 and 0; any other slot stays 0.
 */
package app.avatar.ui;

// Maps Mode ordinals to the case labels of switches over Mode
public abstract class ModeSwitchMap {
    public static final int[] MODE_SWITCH_MAP;

    static {
        int[] ordinals = new int[BotState.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves that slot 0 instead of
        // failing class initialisation.
        try {
            BotState mode = BotState.OFF;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BotState mode = BotState.OFF;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BotState mode = BotState.OFF;
            ordinals[0] = 3;
        } catch (NoSuchFieldError e) {}
        MODE_SWITCH_MAP = ordinals;
    }
}
