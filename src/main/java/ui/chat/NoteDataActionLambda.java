package ui.chat;

import app.obralor.assistant.data.NoteData;

import kotlin.jvm.functions.Function1;

/**
 * Every mode runs the action first and then passes the note to the callback. If the action throws,
 * the callback never sees the note.
 */
public final class NoteDataActionLambda implements q3.a_2 {
    public final q3.a_2 action;
    public final Function1 callback;
    public final int mode;
    public final NoteData note;

    public NoteDataActionLambda(q3.a_2 callback, Function1 function1, NoteData noteData, int i) {
        this.mode = i;
        this.action = callback;
        this.callback = function1;
        this.note = noteData;
    }

    @Override // q3.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                this.callback.invoke(this.note);
                return a3.A_2.a;
            case 1:
                this.action.invoke();
                this.callback.invoke(this.note);
                return a3.A_2.a;
            default:
                this.action.invoke();
                this.callback.invoke(this.note);
                return a3.A_2.a;
        }
    }
}
