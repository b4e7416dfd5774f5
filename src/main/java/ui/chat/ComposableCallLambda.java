package ui.chat;

import buttons.ActionButtonKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import messages.MessageListKt;

/**
 * Mode 0 calls MessageList, and any other mode calls ActionButton. The stored fields are cast to
 * that target's parameter types only at invoke time.
 */
public final class ComposableCallLambda implements q3.m_2 {
    public final a3.e_2 callback;
    public final int changed;
    public final Object content;
    public final Object extra;
    public final int mask;
    public final int mode;
    public final Object state;

    public ComposableCallLambda(Object obj, Object obj2, Object obj3, a3.e_2 e_2Var, int i, int i2, int i3) {
        this.mode = i3;
        this.content = obj;
        this.state = obj2;
        this.extra = obj3;
        this.callback = e_2Var;
        this.changed = i;
        this.mask = i2;
    }

    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                L.p_2 composer = (L.p_2) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is always ORed into the stored flags before they pass through Q.
                int changedFlags = L.d_2.Q(this.changed | 1);
                // The callback is declared as a3.e_2, but each mode casts it to a different type.
                // A mismatch throws ClassCastException here.
                Function1 function1 = (Function1) this.callback;
                int defaults = this.mask;
                MessageListKt.MessageList((List) this.content, (X.o_2) this.state, (u.z_2) this.extra, function1, composer, changedFlags, defaults);
                return a3.A_2.a;
            }
            default: {
                L.p_2 composer2 = (L.p_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = L.d_2.Q(this.changed | 1);
                k0.f_2 icon = (k0.f_2) this.content;
                String stringResource = (String) this.state;
                q3.a_2 callback = (q3.a_2) this.callback;
                int defaults2 = this.mask;
                ActionButtonKt.ActionButton(icon, stringResource, (String) this.extra, callback, composer2, changedFlags2, defaults2);
                return a3.A_2.a;
            }
        }
    }
}
