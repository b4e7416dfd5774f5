/*
 * Implements the application-wide component. It owns the application context module and nine
 * cached providers made through AppProviderFactory, and it is passed down to the retained,
 * activity and view-model components. ViewModelFactoryProvider reads these provider fields
 * directly when it builds view models. The fragment-context-fix flag set is empty, and service
 * builders come from DeviceInfoProvider.
 */
package app.di;

import app.obralor.device.DeviceInfoProvider;

import helpers.ActivityRetainedComponentBuilderImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    /**
     * Supplies the Application that ViewModelFactoryProvider passes to AuthViewModel and to
     * app.avatar.ui.ChatViewModel.
     */
    public final ApplicationContextModule applicationContextModule;
    public final SingletonComponentImpl singletonCImpl = this;
    /**
     * Each provider is wrapped once with DoubleCheck.provider. The int picks the binding inside
     * AppProviderFactory and does not follow field order, e.g. 1 is the Supabase client and 0 the
     * API repository.
     */
    public final Provider supabaseClientProvider = DoubleCheck.provider(new AppProviderFactory(this, 1));
    public final Provider apiRepositoryProvider = DoubleCheck.provider(new AppProviderFactory(this, 0));
    public final Provider chatRepositoryProvider = DoubleCheck.provider(new AppProviderFactory(this, 2));
    public final Provider appDatabaseProvider = DoubleCheck.provider(new AppProviderFactory(this, 5));
    public final Provider noteDaoProvider = DoubleCheck.provider(new AppProviderFactory(this, 4));
    public final Provider localNoteRepositoryProvider = DoubleCheck.provider(new AppProviderFactory(this, 3));
    public final Provider chatMessageDaoProvider = DoubleCheck.provider(new AppProviderFactory(this, 7));
    public final Provider chatSessionDaoProvider = DoubleCheck.provider(new AppProviderFactory(this, 8));
    public final Provider localChatRepositoryProvider = DoubleCheck.provider(new AppProviderFactory(this, 6));

    /**
     * The provider fields are initialized before this body runs. DoubleCheck resolves none of them
     * until its first get, and by then applicationContextModule is set.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set, so no binding contributes a value to this flag.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // ActivityRetainedComponentBuilderImpl serves as the retained-component builder and is bound to this singleton.
        return new ActivityRetainedComponentBuilderImpl(this.singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new DeviceInfoProvider(8, false);
    }
}
