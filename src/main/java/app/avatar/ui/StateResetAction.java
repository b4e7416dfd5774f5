package app.avatar.ui;

import basics.UnitValue;
import functions.Callback;
import runtime.ObservableState;

/**
 * Kind 1 sets the state to Boolean.TRUE; kind 0 and every other kind clear it to null. Always
 * returns UnitValue.
 */
public final class StateResetAction implements Callback {
    public final int kind;
    public final ObservableState state;

    public StateResetAction(ObservableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(null);
                return UnitValue.INSTANCE;
            case 1: {
                Boolean bool = Boolean.TRUE;
                state.setValue(bool);
                return UnitValue.INSTANCE;
            }
            default:
                state.setValue(null);
                return UnitValue.INSTANCE;
        }
    }
}
