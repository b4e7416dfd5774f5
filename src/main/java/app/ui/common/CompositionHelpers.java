package app.ui.common;

import F0.L_2;
import F0.v_2;
import F0.x_2;
import I.p2_2;
import I.t0;
import L.d_2;
import L.p_2;
import L.r0_2;
import L.s0_2;
import L.z_2;
import e0.u_2;
import q3.m_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Composition helpers; defaultLocalProvider is built once, from null and a new v_2.
 */
public abstract class CompositionHelpers {
    public static final x_2 defaultLocalProvider;

    static {
        defaultLocalProvider = new x_2(null, new v_2());
    }

    /**
     * Resolves resId through the current Context's resources. Android throws
     * Resources.NotFoundException for an unknown id.
     */
    public static final String getStringResource(int resId, p_2 composer) {
        // Read first so the caller recomposes when this local changes.
        composer.k(AndroidCompositionLocals_androidKt.a);
        return ((Context) composer.k(AndroidCompositionLocals_androidKt.b)).getResources().getString(resId);
    }

    public static final void ProvideColorContent(long color, L_2 animationModifier, m_2 content, p_2 composer, int changed) {
        int i;
        composer.R(-716124955);
        // Each argument owns a 3-bit slot in changed: 6 for color, 48 for animationModifier, 384
        // for content. An empty slot is filled by comparing with the stored value, where 4, 32 or
        // 256 means changed and 2, 16 or 128 means unchanged.
        if ((changed & 6) == 0) {
            i = changed | (composer.e(color) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.f(animationModifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.h(content) ? 256 : 128;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((i & 147) == 146 && composer.x()) {
            composer.K();
        } else {
            z_2 localStyle = p2_2.a;
            L_2 current = (L_2) composer.k(localStyle);
            L_2 combinedWith = current.d(animationModifier);
            r0_2 provides = t0.a.a(new u_2(color));
            // (i >> 3) & 112 moves content's bits from 128/256 down to 16/32, the slot of d_2.b's
            // second argument.
            d_2.b(new r0_2[]{provides, localStyle.a(combinedWith)}, content, composer, ((i >> 3) & 112) | 8);
        }
        // The same arguments and the caller's original changed are stored in the scope from
        // composer.r(), but only when one is returned.
        s0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new LocalProviderLambda(color, animationModifier, content, changed, 0);
        }
    }
}
