package ui.chat;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

/**
 * Writes the new checked value at index before notifying.
 */
public final class BooleanStateSetter implements Function1 {
    public final SnapshotStateList states;
    public final int index;
    public final Function1 callback;

    public BooleanStateSetter(SnapshotStateList states, int index, Function1 callback) {
        this.states = states;
        this.index = index;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean checked = (Boolean) obj;
        // A null argument throws NullPointerException here, before the state changes.
        checked.booleanValue();
        SnapshotStateList states = this.states;
        states.set(this.index, checked);
        Function1 function1 = this.callback;
        // The callback is optional. When present, it receives the list read after the update, so it
        // sees the new value.
        if (function1 != null) {
            function1.invoke(states.toList());
        }
        return kotlin.Unit.INSTANCE;
    }
}
