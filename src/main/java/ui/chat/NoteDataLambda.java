package ui.chat;

import app.avatar.ui.AvatarComponents;

import app.obralor.assistant.data.NoteData;

import app.intents.SpeechState;

import common.ResultUnwrapper;

import history.HistoryRepositoryImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import screens.HistoryPanelKt;
import screens.NoteCardKt;

import sections.ContentListsKt;

/**
 * The general constructor stores its arguments as data, extra, content, in that order. Callers
 * must match what each mode casts. For example, mode 0 expects a List, a q3.a_2 and a Function1.
 */
public final class NoteDataLambda implements q3.m_2 {
    public final int changed;
    public final Object content;
    public final Object data;
    public final Object extra;
    public final int mode;

    public NoteDataLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.mode = i2;
        this.data = obj;
        this.extra = obj2;
        this.content = obj3;
        this.changed = i;
    }

    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = this.extra;
        Object obj4 = this.content;
        Object obj5 = this.data;
        L.p_2 composer = (L.p_2) obj;
        Integer num = (Integer) obj2;
        // Modes 0 to 3 each map to one function. Any other value reaches NoteCard.
        switch (i) {
            case 0: {
                // Unboxing, or getClass(), makes a null second argument throw NullPointerException
                // before any call.
                num.intValue();
                // Every mode ORs bit 1 into the stored flags before Q.
                int changedFlags = L.d_2.Q(this.changed | 1);
                ResultUnwrapper.ActionList((List) obj5, (q3.a_2) obj3, (Function1) obj4, composer, changedFlags);
                return a3.A_2.a;
            }
            case 1: {
                num.intValue();
                int changedFlags2 = L.d_2.Q(this.changed | 1);
                ContentListsKt.SelectableList((List) obj5, (List) obj3, (Function1) obj4, composer, changedFlags2);
                return a3.A_2.a;
            }
            case 2: {
                num.getClass();
                int changedFlags3 = L.d_2.Q(this.changed | 1);
                HistoryPanelKt.HistoryPanel((q3.a_2) obj3, (Function1) obj4, (HistoryRepositoryImpl) obj5, composer, changedFlags3);
                return a3.A_2.a;
            }
            case 3: {
                num.getClass();
                int changedFlags4 = L.d_2.Q(this.changed | 1);
                AvatarComponents.ShowAvatar((SpeechState) obj5, (String) obj3, (F0.p_2) obj4, composer, changedFlags4);
                return a3.A_2.a;
            }
            default: {
                num.intValue();
                int changedFlags5 = L.d_2.Q(this.changed | 1);
                NoteCardKt.NoteCard((NoteData) obj5, (q3.m_2) obj4, (q3.a_2) obj3, composer, changedFlags5);
                return a3.A_2.a;
            }
        }
    }

    /**
     * Fixes mode 2, so the arguments need no particular order.
     */
    public NoteDataLambda(q3.a_2 callback, Function1 function1, HistoryRepositoryImpl historyRepositoryImpl, int i) {
        this.mode = 2;
        this.extra = callback;
        this.content = function1;
        this.data = historyRepositoryImpl;
        this.changed = i;
    }

    /**
     * Fixes mode 4, which the switch handles through its default branch.
     */
    public NoteDataLambda(NoteData noteData, q3.m_2 composableFunction2, q3.a_2 callback, int i) {
        this.mode = 4;
        this.data = noteData;
        this.content = composableFunction2;
        this.extra = callback;
        this.changed = i;
    }
}
