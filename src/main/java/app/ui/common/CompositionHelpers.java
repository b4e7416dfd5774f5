package app.ui.common;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Composition helpers; defaultLocalProvider is built once, from null and a new PlatformParagraphStyle.
 */
public abstract class CompositionHelpers {
    public static final PlatformTextStyle defaultLocalProvider;

    static {
        defaultLocalProvider = new PlatformTextStyle(null, new PlatformParagraphStyle());
    }

    /**
     * Resolves resId through the current Context's resources. Android throws
     * Resources.NotFoundException for an unknown id.
     */
    public static final String getStringResource(int resId, Composer composer) {
        // Read first so the caller recomposes when this local changes.
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        return ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(resId);
    }

    public static final void ProvideColorContent(long color, TextStyle animationModifier, Function2 content, Composer composer, int changed) {
        int i;
        composer = composer.startRestartGroup(-716124955);
        // Each argument owns a 3-bit slot in changed: 6 for color, 48 for animationModifier, 384
        // for content. An empty slot is filled by comparing with the stored value, where 4, 32 or
        // 256 means changed and 2, 16 or 128 means unchanged.
        if ((changed & 6) == 0) {
            i = changed | (composer.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.changed(animationModifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.changedInstance(content) ? 256 : 128;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((i & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal localStyle = TextKt.getLocalTextStyle();
            TextStyle current = (TextStyle) composer.consume(localStyle);
            TextStyle combinedWith = current.merge(animationModifier);
            ProvidedValue provides = ContentColorKt.getLocalContentColor().provides(ComposeBoxes.boxColor(color));
            // (i >> 3) & 112 moves content's bits from 128/256 down to 16/32, the slot of CompositionLocalProvider's
            // second argument.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{provides, localStyle.provides(combinedWith)}, content, composer, ((i >> 3) & 112) | 8);
        }
        // The same arguments and the caller's original changed are stored in the scope from
        // composer.endRestartGroup(), but only when one is returned.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LocalProviderLambda(color, animationModifier, content, changed, 0));
        }
    }
}
