/*
 * Runs when MainActivity's context becomes available and performs its one-time injection by
 * fetching the activity component as MainActivityEntryPoint.
 */
package app.di;

import app.obralor.assistant.MainActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context holder) {
        MainActivity mainActivity = this.activity;
        // The injected flag turns repeat callbacks into no-ops. It is set before the component is
        // fetched, so a failure during the fetch is not retried.
        if (mainActivity.injected) return;
        mainActivity.injected = true;
        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
        MainActivity mainActivityUnsafeCast = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);
        // The entry point declares no members; only its presence is checked.
        entryPoint.getClass();
    }
}
