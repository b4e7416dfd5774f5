/*
 * Builds a lookup table sized to the number of SpeechState constants. It maps positions 3, 2, 1
 * and 0 to case numbers 1 to 4, and unset slots stay 0.
 */
package app.avatar;

public abstract class SpeechStateSwitchMap {
    public static final int[] $SwitchMap$speech$SpeechState;

    static {
        int[] mapping = new int[app.intents.SpeechState.values().length];
        // Each store sits in its own try block, so a NoSuchFieldError skips only that entry.
        try {
            app.intents.SpeechState state = app.intents.SpeechState.IDLE;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.intents.SpeechState state = app.intents.SpeechState.IDLE;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.intents.SpeechState state = app.intents.SpeechState.IDLE;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            app.intents.SpeechState state = app.intents.SpeechState.IDLE;
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$speech$SpeechState = mapping;
    }
}
