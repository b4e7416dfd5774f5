/*
 * Connects the launcher activity to Hilt without a generated base class. Injection is registered
 * in the constructor, the activity component manager is built lazily under a lock, and saved-state
 * holders are set up in onCreate and cleared in onDestroy. View models are created through a
 * factory that wraps the default one so Hilt can supply them; the content is the themed navigation
 * lambda.
 */
package app.obralor.assistant;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComposableContents;
import app.di.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The launcher activity: a Hilt entry point (the members Hilt's generated base class would add)
 * whose content is app/di's themed navigation.
 */
public class MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    private volatile ActivityComponentManager componentManager;

    public MainActivity() {
        // Registered in the constructor because ComponentActivity dispatches context-available
        // listeners at the start of its onCreate, so injection is done before the saved-state
        // holders below are touched.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which has already run the injector.
        componentManager().initSavedStateHandleHolders();
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (Object) ComposableContents.themeLambda);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the
        // second check inside it ensures only one manager is ever built.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets hiltViewModel calls scoped to this activity, such as
        // the login screen's, get injected instances.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
