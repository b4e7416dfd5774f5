/*
 * Stores the arguments of one ActionButton call and repeats that call when invoked with a
 * composer. On each invocation the stored changed flags get bit 0 set and go through
 * updateChangedFlags. otherBits is passed through unchanged as the final argument.
 */
package app.avatar;

public final class AvatarEditorContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final int changedBits;
    public final int otherBits;

    public AvatarEditorContent(String title, kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, boolean enabled, int changedBits, int otherBits) {
        this.title = title;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.otherBits = otherBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = this.changedBits | 1;
        controls.ControlsKt.ActionButton(title, action, modifier, enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags), otherBits);
        return kotlin.Unit.INSTANCE;
    }
}
