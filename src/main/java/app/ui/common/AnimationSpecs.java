package app.ui.common;

import R0.e_2;
import a3.A_2;
import g3.a_2;
import n.B_2;
import n.D0_2;
import n.c_2;
import n.w_2;
import s.b_2;
import s.d_2;
import s.g_2;
import s.i_2;
import s.l_2;

/**
 * Emphasized and standard share one easing, w_2(0.4, 0.0, 0.6, 1.0), and differ only in the 150
 * versus 120 first argument. Fast uses B_2.a.
 */
public abstract class AnimationSpecs {
    public static final D0_2 fastLinearSpec;
    public static final D0_2 standardSpec;
    public static final D0_2 emphasizedSpec;

    static {
        w_2 easing = new w_2(0.4f, 0.0f, 0.6f, 1.0f);
        fastLinearSpec = new D0_2(120, B_2.a, 2);
        emphasizedSpec = new D0_2(150, easing, 2);
        standardSpec = new D0_2(120, easing, 2);
    }

    /**
     * Animates animationState to value with a spec chosen by interaction type, or snaps when no
     * type matches. Returns COROUTINE_SUSPENDED while suspended, otherwise A_2.a.
     */
    public static final Object animateValue(c_2 animationState, float value, i_2 interactionState, i_2 nextInteractionState, h3.c_2 continuationCallback) {
        D0_2 animSpec;
        // A pending interaction takes precedence over the current one.
        if (nextInteractionState != null) {
            // Every recognised pending type uses fastLinearSpec. An unrecognised pending type
            // snaps, even if interactionState would match.
            animSpec = nextInteractionState instanceof l_2 ? fastLinearSpec : nextInteractionState instanceof b_2 ? fastLinearSpec : nextInteractionState instanceof g_2 ? fastLinearSpec : nextInteractionState instanceof d_2 ? fastLinearSpec : null;
        } else {
            // Only g_2 maps to standardSpec. Null or other types snap.
            animSpec = interactionState instanceof l_2 ? emphasizedSpec : interactionState instanceof b_2 ? emphasizedSpec : interactionState instanceof g_2 ? standardSpec : interactionState instanceof d_2 ? emphasizedSpec : null;
        }
        if (animSpec != null) {
            Object animate = c_2.c(animationState, new e_2(value), animSpec, continuationCallback);
            return animate == a_2.COROUTINE_SUSPENDED ? animate : A_2.a;
        }
        Object snapTo = animationState.e(new e_2(value), continuationCallback);
        return snapTo == a_2.COROUTINE_SUSPENDED ? snapTo : A_2.a;
    }
}
