/*
 * Serves as Hilt's view and view-with-fragment component builder, and also carries keyboard
 * helpers that act on the same stored view. On the builder path, view(...) comes first, then
 * build() checks that a view is set and returns an empty ViewComponentImpl. hideSoftInput and
 * requestFocusOnView return quietly when no view is stored.
 */
package app.di;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import focus.ShowKeyboardRunnable;

import dagger.internal.Preconditions;

public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    /**
     * Set by the one-argument constructor or by the view setters. It stays null after the
     * no-argument constructor until a setter runs.
     */
    public View view;

    /**
     * build_2 and view_2 act like build and view but return the view-with-fragment and plain
     * builder types.
     */
    public ViewWithFragmentComponent build_2() {
        // The view goes through Preconditions.checkBuilderRequirement before building; the built component does not keep it.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }

    public ViewComponentBuilder view_2(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }

    public ViewComponentBuilderImpl(View view) {
        this.view = view;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
        // getClass() throws NullPointerException for a null view, so null is never stored through
        // this setter.
        view.getClass();
        this.view = view;
        return this;
    }

    public void hideSoftInput() {
        View view = this.view;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void requestFocusOnView() {
        final View target = this.view;
        if (target == null) {
            return;
        }
        View focused;
        // A view in edit mode, or one that reports itself as a text editor, requests focus and
        // becomes the target. Otherwise, the view already holding focus in the same window is
        // used.
        if (target.isInEditMode() || target.onCheckIsTextEditor()) {
            target.requestFocus();
            focused = target;
        } else {
            focused = target.getRootView().findFocus();
        }
        // Fall back to the window's content view when nothing holds focus.
        if (focused == null) {
            focused = target.getRootView().findViewById(android.R.id.content);
        }
        // Without window focus nothing is posted. ShowKeyboardRunnable runs later from the view's message
        // queue, not inside this call.
        if (focused == null || !focused.hasWindowFocus()) {
            return;
        }
        focused.post(new ShowKeyboardRunnable(6, focused));
    }

    public ViewComponentBuilderImpl() {
    }
}
