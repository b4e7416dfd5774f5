/*
 * Builds a ViewModelComponentImpl. The handle and lifecycle are set through the setters, then
 * build() passes the two parents and the handle on.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

/**
 * Collects the handle and lifecycle for one view model component. Both setters reject null, and
 * build() passes both through Preconditions.checkBuilderRequirement.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    /**
     * Reaches V1.ChatViewModel through ViewModelComponentImpl.savedStateHandle. No other view
     * model here takes the handle.
     */
    public SavedStateHandle savedStateHandle;
    public final SingletonComponentImpl singletonCImpl;
    /**
     * Checked in build() but not passed to ViewModelComponentImpl, which receives only the handle.
     */
    public ViewModelLifecycle viewModelLifecycle;

    /**
     * ActivityComponentImpl creates a new builder on each request, so one request's handle and
     * lifecycle do not carry into another request's builder.
     */
    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        handle.getClass();
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}
