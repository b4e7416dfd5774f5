/*
 * Builds a Hilt activity component from the singleton and activity-retained components given to
 * the constructor. A caller sets the activity with activity(), which returns the same builder so
 * calls can be chained, and then calls build(). build() fails if activity() was never called.
 */
package activities;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds an activity component under the singleton and retained components; the activity must be
 * set first.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public Activity activity;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Dereferencing the argument throws NullPointerException on a null activity, so the field
        // is never set to null.
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityComponentImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
