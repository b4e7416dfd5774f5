/*
 * Stores the arguments of one of two composable calls and, when invoked with a Composer and an
 * int, makes that call: AvatarComponents.AssistantScreen for kind 0 or
 * OnboardingScreens.ChoiceStep for any other kind. The generic first to fifth fields hold
 * different types per kind and are cast back in invoke, so they must match what that kind's
 * constructor stored.
 */
package app.avatar.ui;

import java.util.List;

import app.onboarding.OnboardingScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable callback for two screens. The constructor used sets kind: the ChatViewModel overload
 * gives 0 (AssistantScreen), the List overload gives 1 (ChoiceStep).
 */
public final class ComposeCallback implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Function0 sixth;
    /**
     * Stored bitmask that invoke ORs with 1 and passes through
     * RecomposeScopeImplKt.updateChangedFlags as the changed argument of the forwarded call.
     */
    public final int flags;

    /**
     * The List overload: first, second and fourth are Strings, third is the option list and fifth
     * a Function1, matching the order ChoiceStep takes them in.
     */
    public ComposeCallback(String first, String second, List third, String fourth, Function1 fifth, Function0 sixth, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * sixth is the first parameter here and is passed first to AssistantScreen, while
     * ChoiceStep receives it last.
     */
    public ComposeCallback(Function0 sixth, Function0 first, Function0 second, Function0 third, Function0 fourth, ChatViewModel fifth, int flags) {
        this.kind = 0;
        this.sixth = sixth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 fourth = (Function0) this.fourth;
                ChatViewModel fifth = (ChatViewModel) this.fifth;
                // null fills the seventh parameter of AssistantScreen on every call made from
                // here.
                AvatarComponents.AssistantScreen(sixth, (Function0) first, (Function0) this.second, (Function0) third, fourth, fifth, null, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OnboardingScreens.ChoiceStep((String) first, (String) this.second, (List) third, (String) this.fourth, (Function1) this.fifth, sixth, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
