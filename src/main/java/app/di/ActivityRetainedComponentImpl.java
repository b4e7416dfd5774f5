package app.di;

import activities.ActivityComponentBuilderImpl;

import U2.a_2;
import U2.d_2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Retained component with one wrapped lifecycle provider per instance, so every
 * getActivityRetainedLifecycle call goes through the same provider.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedCImpl = this;
    public final d_2 activityRetainedLifecycleProvider = a_2.a(new ActivityRetainedLifecycleProvider());
    public final SingletonComponentImpl singletonCImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each activity builder shares this retained component and the singleton.
        return new ActivityComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
    }
}
