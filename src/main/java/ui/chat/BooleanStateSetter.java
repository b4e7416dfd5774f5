package ui.chat;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

/**
 * Writes the new checked value at index before notifying.
 */
public final class BooleanStateSetter implements Function1 {
    public final SnapshotStateList state;
    public final int index;
    public final Function1 callback;

    public BooleanStateSetter(SnapshotStateList uVar, int i, Function1 function1) {
        this.state = uVar;
        this.index = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean checked = (Boolean) obj;
        // A null argument throws NullPointerException here, before the state changes.
        checked.booleanValue();
        SnapshotStateList uVar = this.state;
        uVar.set(this.index, checked);
        Function1 function1 = this.callback;
        // The callback is optional. When present, it receives j().c read after the update, so it
        // sees the new value.
        if (function1 != null) {
            function1.invoke(uVar.toList());
        }
        return kotlin.Unit.INSTANCE;
    }
}
