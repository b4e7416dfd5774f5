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

import kotlin.jvm.functions.Function1;

import content.ModelRepositoryImpl;

import notes.NotesRepositoryImpl;

import profile.ProfileScreens;

import screens.SessionScreens;

import setup.OnboardingScreens;

import theme.Dimens;

// Restart block shared by several composables; id selects which one is called again.
public final class ComposableWrapper implements q3.m_2 {
    public final Object first;
    public final Object second;
    public final int flags;
    public final int id;

    /**
     * Argument order differs from field order: the first int is flags, the second is id.
     */
    public ComposableWrapper(int i, int i2, Object obj, Object obj2) {
        this.id = i2;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    /**
     * This constructor always sets id 0, the renderAvatar case.
     */
    public ComposableWrapper(String str, X.o_2 modifier, int i) {
        this.id = 0;
        float f = Dimens.defaultSize;
        this.first = str;
        this.second = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a3.A_2 unitValue = a3.A_2.a;
        Object obj3 = this.first;
        int i = this.flags;
        Object obj4 = this.second;
        int i2 = this.id;
        L.p_2 composer = (L.p_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The casts in each case must match the arguments stored for that id; a mismatch shows up
        // as ClassCastException only when the block reruns.
        switch (i2) {
            case 0:
                // Every case passes the saved flags with bit 0 set, which in Compose restart
                // blocks forces the rerun instead of letting it skip.
                int updateChangedFlags = L.d_2.Q(i | 1);
                float f = Dimens.defaultSize;
                AvatarRenderer.renderAvatar((String) obj3, (X.o_2) obj4, composer, updateChangedFlags);
                break;
            case 1:
                s3.a_2.actionButton((String) obj3, (q3.a_2) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 2:
                o0.c_2.speechPanel((SpeechState) obj3, (X.o_2) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 3:
                b3.B_2.messageItem((ChatMessage) obj3, (Function1) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 4:
                AvatarScreenKt.AvatarScreen((q3.a_2) obj3, (AvatarViewModel) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 5:
                b3.B_2.chatScreen((q3.a_2) obj3, (ChatViewModel) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 6:
                o0.c_2.modelPicker((q3.a_2) obj3, (ModelRepositoryImpl) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 7:
                SessionScreens.sessionSummary((SessionData) obj3, (q3.a_2) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 8:
                a.b_2.authScreen((q3.a_2) obj3, (AuthViewModel) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 9:
                AvatarComponents.AvatarContent((SpeechState) obj3, (AvatarRegistry.AvatarDef) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 10:
                n5.d_2.notesScreen((q3.a_2) obj3, (NotesRepositoryImpl) obj4, composer, L.d_2.Q(i | 1));
                break;
            case 11:
                OnboardingScreens.onboardingScreen((q3.a_2) obj3, (OnboardingViewModel) obj4, composer, L.d_2.Q(i | 1));
                break;
            // Any id outside 0 to 11 falls through to profileEditor.
            default:
                ProfileScreens.profileEditor((String) obj3, (T.b_2) obj4, composer, L.d_2.Q(i | 1));
                break;
        }
        return unitValue;
    }
}
