package app.ui.common;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Emphasized and standard share one easing, CubicBezierEasing(0.4, 0.0, 0.6, 1.0), and differ only
 * in the 150 versus 120 first argument. Fast uses FastOutSlowInEasing.
 */
public abstract class AnimationSpecs {
    public static final TweenSpec fastLinearSpec;
    public static final TweenSpec standardSpec;
    public static final TweenSpec emphasizedSpec;

    static {
        CubicBezierEasing easing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        fastLinearSpec = new TweenSpec(120, 0, EasingKt.getFastOutSlowInEasing());
        emphasizedSpec = new TweenSpec(150, 0, easing);
        standardSpec = new TweenSpec(120, 0, easing);
    }

    /**
     * Animates animationState to value with a spec chosen by interaction type, or snaps when no
     * type matches. Returns COROUTINE_SUSPENDED while suspended, otherwise Unit.
     */
    public static final Object animateValue(Animatable animationState, float value, Interaction interactionState, Interaction nextInteractionState, Continuation continuationCallback) {
        TweenSpec animSpec;
        // A pending interaction takes precedence over the current one.
        if (nextInteractionState != null) {
            // Every recognised pending type uses fastLinearSpec. An unrecognised pending type
            // snaps, even if interactionState would match.
            animSpec = nextInteractionState instanceof PressInteraction.Press ? fastLinearSpec : nextInteractionState instanceof DragInteraction.Start ? fastLinearSpec : nextInteractionState instanceof HoverInteraction.Enter ? fastLinearSpec : nextInteractionState instanceof FocusInteraction.Focus ? fastLinearSpec : null;
        } else {
            // Only HoverInteraction.Enter maps to standardSpec. Null or other types snap.
            animSpec = interactionState instanceof PressInteraction.Press ? emphasizedSpec : interactionState instanceof DragInteraction.Start ? emphasizedSpec : interactionState instanceof HoverInteraction.Enter ? standardSpec : interactionState instanceof FocusInteraction.Focus ? emphasizedSpec : null;
        }
        if (animSpec != null) {
            Object animate = animationState.animateTo(ComposeBoxes.boxDp(value), animSpec, animationState.getVelocity(), null, continuationCallback);
            return animate == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? animate : Unit.INSTANCE;
        }
        Object snapTo = animationState.snapTo(ComposeBoxes.boxDp(value), continuationCallback);
        return snapTo == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? snapTo : Unit.INSTANCE;
    }
}
