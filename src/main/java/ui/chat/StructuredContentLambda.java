package ui.chat;

import app.obralor.assistant.data.StructuredContent;

import sections.StructuredContentKt;

/**
 * Mode 0 draws a card and 1 a list. Any other value draws a section.
 */
public final class StructuredContentLambda implements q3.m_2 {
    public final StructuredContent content;
    public final int mode;
    public final X.o_2 state;
    public final int changed;

    public StructuredContentLambda(StructuredContent structuredContent, X.o_2 modifier, int i, int i2) {
        this.mode = i2;
        this.content = structuredContent;
        // The constructor's modifier argument is stored in state and passed unchanged to every
        // target.
        this.state = modifier;
        this.changed = i;
    }

    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        L.p_2 composer = (L.p_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0: {
                // Bit 1 is always ORed into the stored flags before Q.
                int changedFlags = L.d_2.Q(this.changed | 1);
                StructuredContentKt.StructuredContentCard(this.content, this.state, composer, changedFlags);
                return a3.A_2.a;
            }
            case 1: {
                int changedFlags2 = L.d_2.Q(this.changed | 1);
                StructuredContentKt.StructuredContentList(this.content, this.state, composer, changedFlags2);
                return a3.A_2.a;
            }
            default: {
                int changedFlags3 = L.d_2.Q(this.changed | 1);
                StructuredContentKt.StructuredContentSection(this.content, this.state, composer, changedFlags3);
                return a3.A_2.a;
            }
        }
    }
}
