/*
 * Makes the Application the holder of the singleton Hilt component, built over the application
 * context.
 */
package app.obralor.assistant;

import android.app.Application;

import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Application; its Hilt component is app/di's SingletonComponentImpl over the application
 * context.
 */
public class ObralorApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier runs only when the manager first needs the component, not while the Application
     * is being constructed.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
