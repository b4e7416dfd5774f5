/*
 * Holds the settings screen's state as three flows for settings, loading and error. Each has a
 * mutable field that the helper classes in this package write and a read-only view for the UI.
 * Construction starts a load at once. Each toggle writes an optimistic copy, then launches a
 * helper that replaces it with the repository's answer or restores the earlier value.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.SettingsData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(val repository: ApiRepository) : ViewModel() {
    val settings: MutableStateFlow<SettingsData?> = MutableStateFlow(null)
    val settingsState: StateFlow<SettingsData?> = settings
    /**
     * Starts true because init launches the load straight away; LoadSettings lowers it when the
     * load finishes.
     */
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = loading
    val error: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorState: StateFlow<String?> = error

    init {
        viewModelScope.launch { LoadSettings(this@SettingsViewModel).load() }
    }

    /**
     * Each toggle shows its new value at once and then sends it; on failure the update reverts to
     * the settings as they were before the tap and reports "Failed to update setting".
     */
    fun updateTtsEnabled(enabled: Boolean) {
        // Before the first load finishes, settings is null, so defaults serve as both the base and
        // the revert target.
        val previous = settings.value ?: SettingsData()
        settings.value = previous.copy(tts_enabled = enabled)
        viewModelScope.launch { UpdateTtsEnabled(this@SettingsViewModel, enabled, previous).update() }
    }

    fun updateVoiceInputEnabled(enabled: Boolean) {
        val previous = settings.value ?: SettingsData()
        settings.value = previous.copy(voice_input_enabled = enabled)
        viewModelScope.launch { UpdateVoiceInputEnabled(this@SettingsViewModel, enabled, previous).update() }
    }

    fun updateNotificationsEnabled(enabled: Boolean) {
        val previous = settings.value ?: SettingsData()
        settings.value = previous.copy(notifications_enabled = enabled)
        viewModelScope.launch { UpdateNotificationsEnabled(this@SettingsViewModel, enabled, previous).update() }
    }
}
