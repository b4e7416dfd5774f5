/*
 * Passes one StructuredContent and a Modifier to a card, list or section composable from
 * StructuredContentKt, chosen by mode, along with the Composer and recomputed change flags. Mode 0
 * picks the card, 1 the list and any other value the section. The result is always
 * kotlin.Unit.INSTANCE.
 */
package ui.chat;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.obralor.assistant.data.StructuredContent;

import kotlin.jvm.functions.Function2;

import sections.StructuredContentKt;

public final class StructuredContentLambda implements Function2<Object, Object, Object> {
    public final StructuredContent content;
    public final int mode;
    public final Modifier state;
    public final int changed;

    /**
     * Takes content, modifier, changed flags, then mode. The modifier is stored in a field named
     * state.
     */
    public StructuredContentLambda(StructuredContent structuredContent, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.content = structuredContent;
        this.state = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StructuredContentKt.StructuredContentCard(this.content, this.state, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StructuredContentKt.StructuredContentList(this.content, this.state, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StructuredContentKt.StructuredContentSection(this.content, this.state, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
