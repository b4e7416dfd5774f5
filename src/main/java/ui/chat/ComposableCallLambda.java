/*
 * Forwards stored arguments to one of two composables when invoked with a Composer: mode 0 calls
 * MessageListKt.MessageList and any other mode calls ActionButtonKt.ActionButton. The three Object
 * fields and the callback hold different types in each mode, so the caller of the constructor must
 * supply what that branch casts, or invoke fails with a ClassCastException.
 */
package ui.chat;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import buttons.ActionButtonKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import messages.MessageListKt;

public final class ComposableCallLambda implements Function2<Object, Object, Object> {
    public final kotlin.Function<?> callback;
    public final int changed;
    public final Object content;
    public final Object extra;
    public final int mask;
    public final int mode;
    public final Object state;

    /**
     * The argument order is content, state, extra, callback, changed, mask, mode, with mode last
     * although it selects the branch.
     */
    public ComposableCallLambda(Object obj, Object obj2, Object obj3, kotlin.Function<?> e_2Var, int i, int i2, int i3) {
        this.mode = i3;
        this.content = obj;
        this.state = obj2;
        this.extra = obj3;
        this.callback = e_2Var;
        this.changed = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only changed gets its lowest bit set; mask is passed through unchanged as the
                // final argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = (Function1) this.callback;
                int defaults = this.mask;
                MessageListKt.MessageList((List) this.content, (Modifier) this.state, (LazyListState) this.extra, function1, composer, changedFlags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here content is an ImageVector, state and extra are both Strings and callback is
                // a Function0, in place of mode 0's List, Modifier, LazyListState and Function1.
                ImageVector icon = (ImageVector) this.content;
                String stringResource = (String) this.state;
                Function0 callback = (Function0) this.callback;
                int defaults2 = this.mask;
                ActionButtonKt.ActionButton(icon, stringResource, (String) this.extra, callback, composer2, changedFlags2, defaults2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
