package app.avatar;

import app.intents.SpeechState;
import styles.LevelMeter;

/**
 * Both kinds call StatefulAvatar with identical arguments. Kind 0 sets bit 0 before the call and
 * the default sets it inside, so the flags value is the same either way.
 */
public final class AvatarPickerLambda implements functions.ComposableFunction2 {
    public final int kind;
    public final SpeechState state;
    public final LevelMeter params;
    public final ui.Modifier modifier;
    public final functions.Callback onClick;
    public final int changedBits;

    public AvatarPickerLambda(SpeechState state, LevelMeter params, ui.Modifier modifier, functions.Callback onClick, int changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.params = params;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed argument is only cast; the flags come from the captured
                // changedBits.
                int flags = changedBits | 1;
                screens.AvatarScreens.StatefulAvatar(state, params, modifier, onClick, composer, runtime.Composables.updateChangedFlags(flags));
                return core.UnitValue.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = changedBits;
                screens.AvatarScreens.StatefulAvatar(state, params, modifier, onClick, composer, runtime.Composables.updateChangedFlags(flags | 1));
                return core.UnitValue.INSTANCE;
            }
        }
    }
}
