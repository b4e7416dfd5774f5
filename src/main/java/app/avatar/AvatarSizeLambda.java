/*
 * Replays one AvatarOrb call from a stored speech state, packed long size and modifier each time
 * it is invoked with a composer. On each call it sets bit 0 on the stored changed flags and passes
 * them through updateChangedFlags.
 */
package app.avatar;

import app.intents.SpeechState;

public final class AvatarSizeLambda implements kotlin.jvm.functions.Function2 {
    public final SpeechState state;
    /**
     * Kept as a long and handed to AvatarOrb unchanged; no unpacking happens here.
     */
    public final long size;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedBits;

    public AvatarSizeLambda(SpeechState state, long size, androidx.compose.ui.Modifier modifier, int changedBits) {
        float baseSize = theme.Dimens.defaultSize;
        this.state = state;
        this.size = size;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = changedBits | 1;
        float baseSize = theme.Dimens.defaultSize;
        androidx.compose.ui.Modifier modifier = this.modifier;
        app.visuals.AvatarOrbKt.AvatarOrb(state, size, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
        return kotlin.Unit.INSTANCE;
    }
}
