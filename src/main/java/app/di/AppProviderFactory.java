package app.di;

import app.obralor.assistant.data.AppModule;
import app.obralor.assistant.data.ChatRepository;
import app.obralor.assistant.data.LocalChatRepository;
import app.obralor.assistant.data.LocalNoteRepository;
import app.obralor.assistant.data.db.AppDatabase;
import app.obralor.assistant.data.db.ChatMessageDao;
import app.obralor.assistant.data.db.ChatSessionDao;
import app.obralor.assistant.data.db.NoteDao;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import io.github.jan.supabase.SupabaseClient;

/**
 * The singleton component's switching provider: the id picks the binding (Hilt's
 * SingletonCImpl.SwitchingProvider). 0 ApiRepository, 1 SupabaseClient, 2 ChatRepository,
 * 3 LocalNoteRepository, 4 NoteDao, 5 AppDatabase, 6 LocalChatRepository, 7 ChatMessageDao,
 * 8 ChatSessionDao. Dependencies come from the component's providers, so each is built once.
 */
public final class AppProviderFactory<T> implements Provider<T> {
    private final SingletonComponentImpl singletonCImpl;
    private final int id;

    public AppProviderFactory(SingletonComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        switch (id) {
            case 0:
                return (T) AppModule.provideApiRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                        (SupabaseClient) singletonCImpl.supabaseClientProvider.get(),
                        (ChatRepository) singletonCImpl.chatRepositoryProvider.get());
            case 1:
                return (T) AppModule.provideSupabaseClient(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
            case 2:
                return (T) AppModule.provideChatRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                        (SupabaseClient) singletonCImpl.supabaseClientProvider.get());
            case 3:
                return (T) new LocalNoteRepository((NoteDao) singletonCImpl.noteDaoProvider.get());
            case 4:
                return (T) AppModule.provideNoteDao((AppDatabase) singletonCImpl.appDatabaseProvider.get());
            case 5:
                return (T) AppModule.provideDatabase(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
            case 6:
                return (T) new LocalChatRepository(
                        (ChatMessageDao) singletonCImpl.chatMessageDaoProvider.get(),
                        (ChatSessionDao) singletonCImpl.chatSessionDaoProvider.get());
            case 7:
                return (T) AppModule.provideChatMessageDao((AppDatabase) singletonCImpl.appDatabaseProvider.get());
            case 8:
                return (T) AppModule.provideChatSessionDao((AppDatabase) singletonCImpl.appDatabaseProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
