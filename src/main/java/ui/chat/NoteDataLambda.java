/*
 * Dispatches three stored values to one of five composables by mode: ChoiceDialog, SelectableList,
 * HistoryPanel, ShowAvatar or NoteCard. Each receives the Composer from the first argument and the
 * stored change flags with their lowest bit set. Two typed constructors fix the mode and place
 * each argument in the slot its branch reads, while the general one relies on the caller getting
 * the order right.
 */
package ui.chat;

import app.avatar.ui.AvatarComponents;

import app.obralor.assistant.data.NoteData;

import app.audio.LevelMeter;
import app.intents.SpeechState;
import app.widgets.ChoiceDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import history.HistoryViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.HistoryPanelKt;
import screens.NoteCardKt;

import sections.ContentListsKt;

/**
 * The general constructor stores its arguments as data, extra, content, in that order. Callers
 * must match what each mode casts. For example, mode 0 expects a List, a Function0 and a Function1.
 */
public final class NoteDataLambda implements Function2<Object, Object, Object> {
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

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // All three slots are read and both arguments are cast before the switch, so a second
        // argument that is not an Integer fails in every mode.
        int i = this.mode;
        Object obj3 = this.extra;
        Object obj4 = this.content;
        Object obj5 = this.data;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0: {
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChoiceDialogKt.ChoiceDialog((List) obj5, (Function0) obj3, (Function1) obj4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Mode 1 reads two Lists, data then extra, with content as a Function2.
                ContentListsKt.SelectableList((List) obj5, (List) obj3, (Function2) obj4, composer, changedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                num.getClass();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Unlike the other branches, HistoryPanel gets a trailing 0 after the flags.
                HistoryPanelKt.HistoryPanel((Function0) obj3, (Function1) obj4, (HistoryViewModel) obj5, composer, changedFlags3, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                num.getClass();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AvatarComponents.ShowAvatar((SpeechState) obj5, (String) obj3, (LevelMeter) obj4, composer, changedFlags4);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This branch is reached by mode 4 from the NoteData constructor and by any mode
                // above 3 from the general one.
                NoteCardKt.NoteCard((NoteData) obj5, (Function2) obj4, (Function0) obj3, composer, changedFlags5);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Pins mode 2 and stores the callback in extra, the Function1 in content and the view model in
     * data, matching the casts in case 2.
     */
    public NoteDataLambda(Function0 callback, Function1 function1, HistoryViewModel historyViewModel, int i) {
        this.mode = 2;
        this.extra = callback;
        this.content = function1;
        this.data = historyViewModel;
        this.changed = i;
    }

    /**
     * Pins mode 4, which has no case of its own and so runs the default NoteCard branch.
     */
    public NoteDataLambda(NoteData noteData, Function2 composableFunction2, Function0 callback, int i) {
        this.mode = 4;
        this.data = noteData;
        this.content = composableFunction2;
        this.extra = callback;
        this.changed = i;
    }
}
