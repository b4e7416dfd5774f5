package focus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted on the focused view once its window has focus: shows the soft keyboard for that view.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ShowKeyboardRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
    }
}
