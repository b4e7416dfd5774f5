/*
 * Replays one AvatarIntro call from a stored speech state, level meter, modifier and click handler
 * when invoked with a composer and a changed-flag value.
 */
package app.avatar;

import app.intents.SpeechState;
import app.audio.LevelMeter;

/**
 * Both kinds call AvatarIntro with identical arguments. Kind 0 sets bit 0 before the call and
 * the default sets it inside, so the flags value is the same either way.
 */
public final class AvatarPickerLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chosen by the caller. Only 0 is matched explicitly, and every other value takes the default
     * branch.
     */
    public final int kind;
    public final SpeechState state;
    public final LevelMeter params;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * These are the changed flags of the original call. They are never modified; only a copy with
     * bit 0 set is passed on.
     */
    public final int changedBits;

    public AvatarPickerLambda(SpeechState state, LevelMeter params, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changedBits, int kind) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = changedBits | 1;
                // updateChangedFlags normalises the flags before AvatarIntro sees them. For
                // example, with changedBits 6 the call receives the result for 7.
                app.components.AvatarIntroKt.AvatarIntro(state, params, modifier, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = changedBits;
                app.components.AvatarIntroKt.AvatarIntro(state, params, modifier, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
