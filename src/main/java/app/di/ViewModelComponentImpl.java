package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.LazyClassKeyMap;
import java.util.LinkedHashMap;

import java.util.Collections;
import java.util.Map;

/**
 * View model component. All ten providers are created up front, but a view model is built only
 * when get() is called.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ViewModelFactoryProvider assistantViewModelProvider;
    public final ViewModelFactoryProvider chatViewModelProvider;
    public final ViewModelFactoryProvider conversationViewModelProvider;
    public final ViewModelFactoryProvider filesViewModelProvider;
    public final ViewModelFactoryProvider historyViewModelProvider;
    public final ViewModelFactoryProvider modelViewModelProvider;
    public final ViewModelFactoryProvider notesViewModelProvider;
    public final ViewModelFactoryProvider profileViewModelProvider;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelFactoryProvider searchViewModelProvider;
    public final ViewModelFactoryProvider settingsViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each id must match a case in ViewModelFactoryProvider.get. For example, id 5 builds
        // app.avatar.ui.ChatViewModel, which is keyed by that class name below.
        this.profileViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 0);
        this.assistantViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 1);
        this.searchViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 2);
        this.modelViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 3);
        this.historyViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 4);
        this.chatViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 5);
        this.notesViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 6);
        this.conversationViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 7);
        this.filesViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 8);
        this.settingsViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 9);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // No assisted-inject view models are bound.
        return Collections.emptyMap();
    }

    @Override
    public Map getHiltViewModelMap() {
        // Uses the same ten keys as ActivityComponentImpl.getViewModelKeys. Each key points at the
        // provider whose id builds the class named by that key.
        LinkedHashMap builder = new LinkedHashMap(0);
        Map providers = builder;
        providers.put("app.editor.ProfileEditViewModel", this.profileViewModelProvider);
        providers.put("auth.AuthViewModel", this.assistantViewModelProvider);
        providers.put("app.avatar.ui2.AvatarViewModel", this.searchViewModelProvider);
        providers.put("content.FeedbackViewModel", this.modelViewModelProvider);
        providers.put("history.HistoryRepositoryImpl", this.historyViewModelProvider);
        providers.put("app.avatar.ui.ChatViewModel", this.chatViewModelProvider);
        providers.put("notes.NotesViewModel", this.notesViewModelProvider);
        providers.put("app.onboarding.OnboardingViewModel", this.conversationViewModelProvider);
        providers.put("V1.ChatViewModel", this.filesViewModelProvider);
        providers.put("app.ui.settings.SettingsViewModel", this.settingsViewModelProvider);
        // The map is made read-only before it is wrapped in b_2.
        Map map = providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
        return LazyClassKeyMap.of(map);
    }
}
