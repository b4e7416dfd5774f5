package app.di;

import app.obralor.assistant.MainActivity;

import b.n_2;

import d.b_2;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements b_2 {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Injects at most once per activity; once injected is set, later calls return immediately.
     */
    @Override
    public final void a(n_2 holder) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.injected) return;
        mainActivity.injected = true;
        // The cast throws ClassCastException if the activity's component does not implement
        // MainActivityEntryPoint.
        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
        MainActivity mainActivityUnsafeCast = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);
        // The entry point declares no members; only its presence is checked.
        entryPoint.getClass();
    }
}
