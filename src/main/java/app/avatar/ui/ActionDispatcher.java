/*
 * Collects a flow of String action ids from the home screen and runs the callback stored for that
 * id, ignoring ids that match none of the six cases. Each emission is handled synchronously and
 * emit returns Unit without suspending, so the flow producer resumes as soon as the callback
 * returns.
 */
package app.avatar.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActionDispatcher implements FlowCollector {
    public final Function0 onTakePhoto;
    public final Function0 onSettings;
    public final Function0 onAccount;
    public final Function0 onFeedback;
    public final Function0 onHistory;
    public final Function0 onNotes;

    // Runs the callback that belongs to the emitted home action id
    @Override
    public Object emit(Object emitted, Continuation continuation) {
        // A non-String emission throws ClassCastException here, and a null one makes the string
        // switch throw NullPointerException.
        String actionId = (String) emitted;
        switch (actionId) {
            case "settings":
                onSettings.invoke();
                break;
            case "history":
                onHistory.invoke();
                break;
            case "account":
                onAccount.invoke();
                break;
            case "notes":
                onNotes.invoke();
                break;
            case "feedback":
                onFeedback.invoke();
                break;
            case "take_photo":
                onTakePhoto.invoke();
                break;
            default:
                break;
        }

        return Unit.INSTANCE;
    }

    /**
     * Parameters come in a different order from the field declarations; for example the fourth
     * argument becomes onNotes, so callers must follow this order.
     */
    public ActionDispatcher(Function0 onSettings, Function0 onHistory, Function0 onAccount, Function0 onNotes, Function0 onFeedback, Function0 onTakePhoto) {
        this.onSettings = onSettings;
        this.onHistory = onHistory;
        this.onAccount = onAccount;
        this.onNotes = onNotes;
        this.onFeedback = onFeedback;
        this.onTakePhoto = onTakePhoto;
    }
}
