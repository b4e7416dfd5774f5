package app.di;

import U2.d_2;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Returns Hilt's retained lifecycle on every get. ActivityRetainedComponentImpl wraps this
 * provider with a_2.a.
 */
public final class ActivityRetainedLifecycleProvider implements d_2 {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
