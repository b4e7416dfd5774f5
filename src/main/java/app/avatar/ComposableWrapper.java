/*
 * Holds two arguments and the caller's changed flags so that one Function2 class can act as the
 * restart callback for many composables. When Compose invokes it with a composer, the id switch
 * casts first and second to the target's parameter types and calls that composable with
 * updateChangedFlags(flags | 1). Cases 4 and 6 call the same screen, and any id other than 0 to 11
 * goes to the profile editor.
 */
package app.avatar;

import app.obralor.assistant.data.AvatarRegistry;
import app.obralor.assistant.data.ChatMessage;
import app.obralor.assistant.data.SessionData;
import app.intents.SpeechState;
import app.onboarding.OnboardingViewModel;

import auth.AuthViewModel;

import app.avatar.ui2.AvatarScreenKt;
import app.avatar.ui2.AvatarViewModel;

import app.avatar.ui.AvatarComponents;

import V1.ChatViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import notes.NotesViewModel;

import profile.ProfileScreens;

import screens.SessionScreens;

import setup.OnboardingScreens;

import theme.Dimens;

// Restart block shared by several composables; id selects which one is called again.
public final class ComposableWrapper implements Function2 {
    /**
     * Passed as the target's first parameter and cast per case; a value of the wrong type for the
     * id fails with ClassCastException at invoke time.
     */
    public final Object first;
    public final Object second;
    /**
     * Changed bits the original call received; 1 is ORed in at every replay.
     */
    public final int flags;
    /**
     * Selects the composable to call; 0 is renderAvatar.
     */
    public final int id;

    /**
     * Argument order differs from the field order: flags come first, then id.
     */
    public ComposableWrapper(int i, int i2, Object obj, Object obj2) {
        this.id = i2;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    /**
     * Shortcut for renderAvatar's restart, fixing id to 0 with the avatar id and modifier as the
     * two arguments.
     */
    public ComposableWrapper(String str, androidx.compose.ui.Modifier modifier, int i) {
        this.id = 0;
        float f = Dimens.defaultSize;
        this.first = str;
        this.second = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        Object obj3 = this.first;
        int i = this.flags;
        Object obj4 = this.second;
        int i2 = this.id;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                // Same flags | 1 pattern that renderAvatar's own restart lambda uses, so both
                // restart paths pass identical flags.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1);
                float f = Dimens.defaultSize;
                AvatarRenderer.renderAvatar((String) obj3, (androidx.compose.ui.Modifier) obj4, composer, updateChangedFlags);
                break;
            case 1:
                // null and false fill the third and fourth parameters, and 12 is passed as a fixed
                // trailing mask.
                controls.ControlsKt.ActionButton((String) obj3, (Function0) obj4, null, false, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), 12);
                break;
            case 2:
                widgets.AvatarStatusKt.AvatarStatus((SpeechState) obj3, (androidx.compose.ui.Modifier) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 3:
                messages.MessageListKt.MessageItem((ChatMessage) obj3, (Function1) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 4:
                AvatarScreenKt.AvatarScreen((Function0) obj3, (AvatarViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 5:
                messages.MessageListKt.ChatScreen((Function0) obj3, (ChatViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 6:
                AvatarScreenKt.AvatarScreen((Function0) obj3, (AvatarViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 7:
                SessionScreens.sessionSummary((SessionData) obj3, (Function0) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 8:
                // The trailing 0 is passed as a fixed mask after the flags.
                app.login.LoginScreenKt.LoginScreen((Function0) obj3, (AuthViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                break;
            case 9:
                AvatarComponents.AvatarContent((SpeechState) obj3, (AvatarRegistry.AvatarDef) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 10:
                notes.NotesScreens.NotesScreen((Function0) obj3, (NotesViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 11:
                OnboardingScreens.onboardingScreen((Function0) obj3, (OnboardingViewModel) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                // Reached by id 12 and by any other id without a case, including negative ones.
                ProfileScreens.profileEditor((String) obj3, (Function2) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unitValue;
    }
}
