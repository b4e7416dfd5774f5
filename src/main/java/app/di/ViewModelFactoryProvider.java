/*
 * Constructs one view model per get call. The class is chosen by the id fixed at construction.
 * Dependencies come from the singleton component's cached providers, from the application context
 * module, or, for id 8, from the owning component's saved-state handle. Because the repositories
 * come from DoubleCheck providers, view models built from the same singleton component share
 * repository instances, while each get still returns a new view model.
 */
package app.di;

import app.obralor.assistant.data.ApiRepository;
import app.obralor.assistant.data.ChatRepository;
import app.obralor.assistant.data.LocalChatRepository;
import app.obralor.assistant.data.LocalNoteRepository;

import dagger.internal.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import io.github.jan.supabase.SupabaseClient;

public final class ViewModelFactoryProvider implements Provider {
    /**
     * Valid values are 0 to 9. Any other value makes get throw an AssertionError carrying the id.
     */
    public final int id;
    public final ViewModelComponentImpl viewModelComponentImpl;
    public final SingletonComponentImpl singletonCImpl;

    public ViewModelFactoryProvider(SingletonComponentImpl singletonCImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
    }

    @Override
    public Object get() {
        // Ids follow ViewModelComponentImpl: 0 profile, 1 auth, 2 avatar, 3 feedback, 4 history,
        // 5 chat, 6 notes, 7 onboarding, 8 session messages, 9 settings.
        return switch (this.id) {
            case 0 -> new app.editor.ProfileEditViewModel((ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            // Java evaluates arguments left to right, so on a first call the Supabase client is
            // resolved before the chat and API repositories, with the Application last.
            case 1 -> new auth.AuthViewModel((SupabaseClient) this.singletonCImpl.supabaseClientProvider.get(), (ChatRepository) this.singletonCImpl.chatRepositoryProvider.get(), (ApiRepository) this.singletonCImpl.apiRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonCImpl.applicationContextModule));
            case 2 -> new app.avatar.ui2.AvatarViewModel((ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            case 3 -> new content.FeedbackViewModel((ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            case 4 -> new history.HistoryViewModel((ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            // This case takes five dependencies, including both local repositories, so its first
            // get may create the note and chat repositories.
            case 5 -> new app.avatar.ui.ChatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonCImpl.applicationContextModule), (ChatRepository) this.singletonCImpl.chatRepositoryProvider.get(), (ApiRepository) this.singletonCImpl.apiRepositoryProvider.get(), (LocalNoteRepository) this.singletonCImpl.localNoteRepositoryProvider.get(), (LocalChatRepository) this.singletonCImpl.localChatRepositoryProvider.get());
            case 6 -> new notes.NotesViewModel((LocalNoteRepository) this.singletonCImpl.localNoteRepositoryProvider.get());
            case 7 -> new app.onboarding.OnboardingViewModel((ChatRepository) this.singletonCImpl.chatRepositoryProvider.get());
            case 8 -> new V1.ChatViewModel(this.viewModelComponentImpl.savedStateHandle, (ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            case 9 -> new app.ui.settings.SettingsViewModel((ApiRepository) this.singletonCImpl.apiRepositoryProvider.get());
            default -> throw new AssertionError(this.id);
        };
    }
}
