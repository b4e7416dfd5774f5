/*
 * Captures four arguments and a changed-flag value, then re-runs one of five composables when
 * invoked with a composer. The kind picks the target: 0 is PhotoAvatar, 1 is AvatarContent, 2 is
 * AvatarTitleRow, 3 is StructuredContentSheet, and anything else is SettingsContent. Each
 * constructor stores its parameters so that invoke passes them to the callee in the order they
 * were given. The casts in invoke succeed only when the kind matches the types that were stored.
 */
package app.avatar;

import app.obralor.assistant.data.StructuredContent;
import kotlin.jvm.functions.Function1;
import app.ui.settings.SettingsViewModel;
import app.intents.SpeechState;
import app.audio.LevelMeter;

public final class AvatarDialogLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The four slots are shared by every kind. Their meaning and type depend on kind and are
     * restored by casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedBits;

    public AvatarDialogLambda(SpeechState state, String imageUrl, LevelMeter sizeDp, androidx.compose.ui.Modifier modifier, int changedBits) {
        this.kind = 1;
        this.first = state;
        this.second = imageUrl;
        this.third = sizeDp;
        this.fourth = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Lets the caller choose the kind and is used for kinds 0, 3 and the default. In each of those
     * the callee receives onClick, title, value and subtitle in that order, so for kind 0 they
     * must be a String, a FaceLandmarks, a SpeechState and a Modifier.
     */
    public AvatarDialogLambda(Object onClick, Object title, Object value, Object subtitle, int changedBits, int index) {
        this.kind = index;
        this.second = onClick;
        this.third = title;
        this.first = value;
        this.fourth = subtitle;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 2. AvatarTitleRow receives modifier, avatarName, subtitle and onCreateAvatar in
     * the order given here, even though invoke's local names label the second and third of these
     * subtitle and title.
     */
    public AvatarDialogLambda(androidx.compose.ui.Modifier modifier, String avatarName, String subtitle, kotlin.jvm.functions.Function0 onCreateAvatar, int changedBits) {
        this.kind = 2;
        this.third = modifier;
        this.second = avatarName;
        this.first = subtitle;
        this.fourth = onCreateAvatar;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags, as in every other
                // kind.
                int flags = this.changedBits | 1;
                app.widgets.PhotoAvatarKt.PhotoAvatar((String) this.second, (FaceLandmarks) this.third, (SpeechState) this.first, (androidx.compose.ui.Modifier) this.fourth, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = this.changedBits | 1;
                LevelMeter sizeDp = (LevelMeter) this.third;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.fourth;
                AvatarFramesKt.AvatarContent((SpeechState) this.first, (String) this.second, sizeDp, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = this.changedBits | 1;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                String subtitle = (String) this.second;
                String title = (String) this.first;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.fourth;
                AvatarTitleRowKt.AvatarTitleRow(modifier, subtitle, title, onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = this.changedBits | 1;
                app.components.StructuredContentSheetKt.StructuredContentSheet((StructuredContent) this.second, (kotlin.jvm.functions.Function0) this.third, (Function1) this.first, (kotlin.jvm.functions.Function0) this.fourth, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = this.changedBits;
                // SettingsContent takes an extra trailing int, passed as 0 here, and the bit-0
                // update is applied inline.
                settingsui.SettingsScreens.SettingsContent((kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.first, (SettingsViewModel) this.fourth, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
