package ui.chat;

import app.privacy.MathUtil;

import java.util.List;

import sections.ContentListsKt;

/**
 * The single stored value is cast by mode: a List for 0, a String for 1, a q3.a_2 otherwise. A
 * wrong type fails at invoke, not at construction.
 */
public final class ArgumentLambda implements q3.m_2 {
    public final int mode;
    public final Object value;
    public final int changed;

    public ArgumentLambda(Object obj, int i, int i2) {
        this.mode = i2;
        this.value = obj;
        this.changed = i;
    }

    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        L.p_2 composer = (L.p_2) obj;
        ((Integer) obj2).intValue();
        Object obj3 = this.value;
        switch (i) {
            case 0: {
                int changedFlags = L.d_2.Q(this.changed | 1);
                ContentListsKt.ItemColumn((List) obj3, composer, changedFlags);
                return a3.A_2.a;
            }
            case 1: {
                int changedFlags2 = L.d_2.Q(this.changed | 1);
                ContentListsKt.TextSection((String) obj3, composer, changedFlags2);
                return a3.A_2.a;
            }
            default: {
                int changedFlags3 = L.d_2.Q(this.changed | 1);
                MathUtil.ActionContent((q3.a_2) obj3, composer, changedFlags3);
                return a3.A_2.a;
            }
        }
    }
}
