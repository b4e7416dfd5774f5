/*
 * Implements the activity-scope component. It keeps the singleton and retained components it was
 * created from and hands them to the builders it creates for fragments and view models. The
 * view-model factory pairs the set of view-model class keys with a fresh
 * ViewModelComponentBuilderImpl, so a requested class can be matched against the keys before a
 * ViewModelComponentImpl is built for it. View builders get no parent references.
 */
package app.di;

import fragments.FragmentComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;
import java.util.LinkedHashMap;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Self-reference handed to FragmentComponentBuilderImpl as the activity parent of each
     * fragment component.
     */
    public final ActivityComponentImpl activityCImpl = this;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final SingletonComponentImpl singletonCImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new builder. The builder receives only the
        // singleton and retained parents, not this activity component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }

    /**
     * The ten names here are the same ten keys that ViewModelComponentImpl.getHiltViewModelMap
     * maps to providers. The values are only Boolean.TRUE markers.
     */
    @Override
    public Map getViewModelKeys() {
        LinkedHashMap builder = new LinkedHashMap(0);
        Map keys = builder;
        keys.put("app.editor.ProfileEditViewModel", Boolean.TRUE);
        keys.put("auth.AuthViewModel", Boolean.TRUE);
        keys.put("app.avatar.ui2.AvatarViewModel", Boolean.TRUE);
        keys.put("content.FeedbackViewModel", Boolean.TRUE);
        keys.put("history.HistoryViewModel", Boolean.TRUE);
        keys.put("app.avatar.ui.ChatViewModel", Boolean.TRUE);
        keys.put("notes.NotesViewModel", Boolean.TRUE);
        keys.put("app.onboarding.OnboardingViewModel", Boolean.TRUE);
        keys.put("V1.ChatViewModel", Boolean.TRUE);
        keys.put("app.ui.settings.SettingsViewModel", Boolean.TRUE);
        // With ten entries the map is never empty, so the unmodifiable view is what
        // LazyClassKeyMap.of wraps.
        Map map = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // The builder starts without a view. view(...) must set one before build() passes its
        // requirement check.
        return new ViewComponentBuilderImpl();
    }
}
