/*
 * Stores the arguments of one ProvideColorContent call so that recomposition can run it again with
 * the same colour, text style and content. invoke ignores its Integer argument and passes the
 * stored values on, together with the composer it receives.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of CompositionHelpers.ProvideColorContent: recomposition calls it again with the
 * same arguments. Kind 0 is the only kind the tree constructs.
 */
public final class LocalProviderLambda implements Function2<Composer, Integer, Unit> {
    public final long color;
    public final TextStyle style;
    public final Function2 content;
    public final int changed;
    public final int kind;

    public LocalProviderLambda(long color, TextStyle style, Function2 content, int changed, int kind) {
        this.color = color;
        this.style = style;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // ORs in bit 0 of changed, as Compose restart lambdas do, before updateChangedFlags
        // prepares the saved flags for the rerun.
        CompositionHelpers.ProvideColorContent(color, style, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
