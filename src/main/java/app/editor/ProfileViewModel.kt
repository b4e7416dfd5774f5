/*
 * Keeps the profile form's state as flows: the loaded account, the loading and error state, the
 * save signals and one string per editable field. Loading and saving run in viewModelScope through
 * LoadAccountAction and SaveProfileAction, which write their results back into these same flows.
 * Construction starts a load at once.
 */
package app.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.AccountData
import app.obralor.assistant.data.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    val apiRepository: ApiRepository
) : ViewModel() {

    val account = MutableStateFlow<AccountData?>(null)
    val isLoading = MutableStateFlow(true)
    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * extraBufferCapacity 1 lets tryEmit, which never suspends, hand the event over while a
     * collector is still busy. With no collector, the event is dropped.
     */
    val savedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val saved: SharedFlow<Unit> = savedEvents.asSharedFlow()
    /**
     * Unlike the one-shot saved event, this stays true until one of the on...Change handlers sets
     * it back to false.
     */
    val saveSuccess = MutableStateFlow(false)

    val displayName = MutableStateFlow("")
    val assistantName = MutableStateFlow("")
    val occupation = MutableStateFlow("")
    val communicationStyle = MutableStateFlow("")
    val preferredLanguage = MutableStateFlow("")
    val preferredVoice = MutableStateFlow("")

    init {
        loadAccount()
    }

    fun loadAccount() {
        viewModelScope.launch { LoadAccountAction(this@ProfileEditViewModel).invoke(this) }
    }

    /**
     * Values are read before launching, so the request holds the form as it was at the click, even
     * if edits arrive while it runs.
     */
    fun save() {
        val name = displayName.value
        val assistant = assistantName.value
        val occ = occupation.value
        val style = communicationStyle.value
        val lang = preferredLanguage.value
        val voice = preferredVoice.value
        viewModelScope.launch {
            SaveProfileAction(this@ProfileEditViewModel, name, assistant, occ, style, lang, voice).invoke(this)
        }
    }

    /** The form's edits; like SetFieldAction's, each clears an earlier saved state. */
    fun onDisplayNameChange(value: String) { setDisplayName(value); saveSuccess.value = false }
    fun onAssistantNameChange(value: String) { setAssistantName(value); saveSuccess.value = false }
    fun onOccupationChange(value: String) { setOccupation(value); saveSuccess.value = false }
    fun setPreferredLanguage(value: String) = SetFieldAction(this, value, 0).invoke()
    fun setPreferredVoice(value: String) = SetFieldAction(this, value, 1).invoke()

    /**
     * These plain setters leave saveSuccess alone. The on...Change handlers above wrap them to
     * reset it.
     */
    fun setDisplayName(value: String) { displayName.value = value }
    fun setAssistantName(value: String) { assistantName.value = value }
    fun setOccupation(value: String) { occupation.value = value }
    fun setCommunicationStyle(value: String) { communicationStyle.value = value }

    /**
     * Null server fields become empty strings, so the form flows never hold null.
     * SaveProfileAction maps empty strings back to null when sending.
     */
    internal fun applyAccountData(data: AccountData) {
        displayName.value = data.display_name ?: ""
        assistantName.value = data.assistant_name ?: ""
        occupation.value = data.occupation ?: ""
        communicationStyle.value = data.communication_style ?: ""
        preferredLanguage.value = data.preferred_language ?: ""
        preferredVoice.value = data.preferred_voice ?: ""
    }
}
