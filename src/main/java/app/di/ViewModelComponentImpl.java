/*
 * Implements the component created for a view model. It keeps the SavedStateHandle and ten
 * ViewModelFactoryProvider instances, one per view-model class, each told by an id which class to
 * build. getHiltViewModelMap exposes the providers under fully qualified class names matching the
 * keys from ActivityComponentImpl.getViewModelKeys. The assisted map is empty. The providers are
 * created in the constructor but build nothing until get is called.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.LazyClassKeyMap;
import java.util.LinkedHashMap;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ViewModelFactoryProvider authViewModelProvider;
    public final ViewModelFactoryProvider chatViewModelProvider;
    public final ViewModelFactoryProvider onboardingViewModelProvider;
    public final ViewModelFactoryProvider sessionChatViewModelProvider;
    public final ViewModelFactoryProvider historyViewModelProvider;
    public final ViewModelFactoryProvider feedbackViewModelProvider;
    public final ViewModelFactoryProvider notesViewModelProvider;
    public final ViewModelFactoryProvider profileEditViewModelProvider;
    /**
     * Read by the id 8 provider when it constructs V1.ChatViewModel.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelFactoryProvider avatarViewModelProvider;
    public final ViewModelFactoryProvider settingsViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each id must match a case in ViewModelFactoryProvider.get. For example, id 5 builds
        // app.avatar.ui.ChatViewModel, which is keyed by that class name below.
        this.profileEditViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 0);
        this.authViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 1);
        this.avatarViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 2);
        this.feedbackViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 3);
        this.historyViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 4);
        this.chatViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 5);
        this.notesViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 6);
        this.onboardingViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 7);
        // Builds V1.ChatViewModel, the second class with the simple name ChatViewModel. The map
        // keys below tell the two apart by package.
        this.sessionChatViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 8);
        this.settingsViewModelProvider = new ViewModelFactoryProvider(singletonCImpl, this, 9);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    @Override
    public Map getHiltViewModelMap() {
        // Each call builds a new map whose puts mirror the constructor's ids. For example, key
        // notes.NotesViewModel gets the id 6 provider, which constructs NotesViewModel from the
        // local note repository.
        LinkedHashMap builder = new LinkedHashMap(0);
        Map providers = builder;
        providers.put("app.editor.ProfileEditViewModel", this.profileEditViewModelProvider);
        providers.put("auth.AuthViewModel", this.authViewModelProvider);
        providers.put("app.avatar.ui2.AvatarViewModel", this.avatarViewModelProvider);
        providers.put("content.FeedbackViewModel", this.feedbackViewModelProvider);
        providers.put("history.HistoryViewModel", this.historyViewModelProvider);
        providers.put("app.avatar.ui.ChatViewModel", this.chatViewModelProvider);
        providers.put("notes.NotesViewModel", this.notesViewModelProvider);
        providers.put("app.onboarding.OnboardingViewModel", this.onboardingViewModelProvider);
        providers.put("V1.ChatViewModel", this.sessionChatViewModelProvider);
        providers.put("app.ui.settings.SettingsViewModel", this.settingsViewModelProvider);
        // Ten entries mean the map is never empty, so the unmodifiable view is always the one
        // wrapped.
        Map map = providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
        return LazyClassKeyMap.of(map);
    }
}
