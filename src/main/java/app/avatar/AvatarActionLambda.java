/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * composer and a changed-flag value. The kind field is fixed by whichever constructor ran and
 * picks the target. Kind 0 calls Container with a modifier and content, and any other kind calls
 * AvatarStep. The callback and action fields have general types so both constructors can share
 * them, and invoke casts them back per kind.
 */
package app.avatar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AvatarActionLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int value;
    public final int changedBits;
    public final Object callback;
    public final kotlin.Function action;

    public AvatarActionLambda(androidx.compose.ui.Modifier modifier, Function3 content, int value, int changedBits) {
        this.kind = 0;
        callback = modifier;
        action = content;
        this.value = value;
        this.changedBits = changedBits;
    }

    public AvatarActionLambda(int value, Function1 onAvatarSelected, kotlin.jvm.functions.Function0 onCreateAvatar, int changedBits) {
        this.kind = 1;
        this.value = value;
        callback = onAvatarSelected;
        action = onCreateAvatar;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.getClass();
                // In kind 0 the value field carries the changed flags, which get bit 0 set before
                // updateChangedFlags, and changedBits is passed unchanged as Container's last
                // argument.
                int flags = value | 1;
                Function3 content = (Function3) action;
                int changedBits = this.changedBits;
                layout.ContainerKt.Container((androidx.compose.ui.Modifier) callback, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags), changedBits);
                return kotlin.Unit.INSTANCE;
            default:
                changed.intValue();
                int stepFlags = this.changedBits | 1;
                app.onboarding.OnboardingScreens.AvatarStep(value, (Function1) callback, (kotlin.jvm.functions.Function0) action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(stepFlags));
                return kotlin.Unit.INSTANCE;
        }
    }
}
