/*
 * Runs a stored action and then passes the stored NoteData to a callback, in that order, in every
 * mode, and always returns kotlin.Unit.INSTANCE. If the action throws, the callback is not
 * reached. A null action or callback fails when invoke runs, not at construction.
 */
package ui.chat;

import app.obralor.assistant.data.NoteData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoteDataActionLambda implements Function0<Object> {
    public final Function0 action;
    public final Function1 callback;
    public final int mode;
    public final NoteData note;

    public NoteDataActionLambda(Function0 action, Function1 callback, NoteData note, int mode) {
        this.mode = mode;
        this.action = action;
        this.callback = callback;
        this.note = note;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                this.callback.invoke(this.note);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                this.callback.invoke(this.note);
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.callback.invoke(this.note);
                return Unit.INSTANCE;
        }
    }
}
