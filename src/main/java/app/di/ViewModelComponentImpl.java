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
        // Z1.o0_2, which is keyed "Z1.o0" below.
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
        providers.put("T1.m", this.profileViewModelProvider);
        providers.put("K1.i", this.assistantViewModelProvider);
        providers.put("U1.j", this.searchViewModelProvider);
        providers.put("W1.i", this.modelViewModelProvider);
        providers.put("X1.c", this.historyViewModelProvider);
        providers.put("Z1.o0", this.chatViewModelProvider);
        providers.put("a2.f", this.notesViewModelProvider);
        providers.put("b2.k", this.conversationViewModelProvider);
        providers.put("V1.e", this.filesViewModelProvider);
        providers.put("d2.h", this.settingsViewModelProvider);
        // The map is made read-only before it is wrapped in b_2.
        Map map = providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
        return LazyClassKeyMap.of(map);
    }
}
