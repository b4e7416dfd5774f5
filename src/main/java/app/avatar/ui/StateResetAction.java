/*
 * Writes a fixed value into a Compose MutableState when invoked: kind 1 stores Boolean.TRUE, while
 * kind 0 and every other kind store null. It always returns Unit, and readers of the state
 * recompose after the write.
 */
package app.avatar.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1: {
                Boolean bool = Boolean.TRUE;
                state.setValue(bool);
                return Unit.INSTANCE;
            }
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
