package app.di;

import app.obralor.device.DeviceInfoProvider;

import helpers.MultiRoleHelper;

import U2.a_2;
import U2.d_2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationContextModule;
    public final SingletonComponentImpl singletonCImpl = this;
    /**
     * Each provider is wrapped once with a_2.a. The int picks the binding inside
     * AppProviderFactory and does not follow field order, e.g. 1 is the Supabase client and 0 the
     * API repository.
     */
    public final d_2 supabaseClientProvider = a_2.a(new AppProviderFactory(this, 1));
    public final d_2 apiRepositoryProvider = a_2.a(new AppProviderFactory(this, 0));
    public final d_2 chatRepositoryProvider = a_2.a(new AppProviderFactory(this, 2));
    public final d_2 syncRepositoryProvider = a_2.a(new AppProviderFactory(this, 5));
    public final d_2 localSearchIndexProvider = a_2.a(new AppProviderFactory(this, 4));
    public final d_2 localNoteRepositoryProvider = a_2.a(new AppProviderFactory(this, 3));
    public final d_2 chatDataProvider = a_2.a(new AppProviderFactory(this, 7));
    public final d_2 fileMetadataRepositoryProvider = a_2.a(new AppProviderFactory(this, 8));
    public final d_2 localChatRepositoryProvider = a_2.a(new AppProviderFactory(this, 6));

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set leaves the FragmentGetContextFix flag at Hilt's default.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // MultiRoleHelper serves as the retained-component builder and is bound to this singleton.
        return new MultiRoleHelper(this.singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new DeviceInfoProvider(8, false) as the service builder.
        return new DeviceInfoProvider(8, false);
    }
}
