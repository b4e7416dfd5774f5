package app.avatar.ui;

import basics.UnitValue;
import continuations.ContinuationInterceptor;
import functions.Callback;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that maps each emitted home action id to its callback. Values must be Strings; a
 * null id throws NullPointerException in the switch, and unknown ids are ignored.
 */
public final class ActionDispatcher implements FlowCollector {
    public final Callback onTakePhoto;
    public final Callback onSettings;
    public final Callback onAccount;
    public final Callback onFeedback;
    public final Callback onHistory;
    public final Callback onNotes;

    // Runs the callback that belongs to the emitted home action id
    @Override
    public Object emit(Object emitted, ContinuationInterceptor continuation) {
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

        return UnitValue.INSTANCE;
    }

    /**
     * Parameter order differs from field order; callers must pass settings, history, account,
     * notes, feedback and take photo in that order.
     */
    public ActionDispatcher(Callback onSettings, Callback onHistory, Callback onAccount, Callback onNotes, Callback onFeedback, Callback onTakePhoto) {
        this.onSettings = onSettings;
        this.onHistory = onHistory;
        this.onAccount = onAccount;
        this.onNotes = onNotes;
        this.onFeedback = onFeedback;
        this.onTakePhoto = onTakePhoto;
    }
}
