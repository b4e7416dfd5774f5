package app.avatar.ui2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.AvatarPackData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The avatar gallery: the server's avatar packs, the account's current avatar, and the pick that
 * makes another one the account's avatar (activated on the server, which the main screen then
 * reads from the account).
 */
@HiltViewModel
class AvatarViewModel @Inject constructor(val apiRepository: ApiRepository) : ViewModel() {
    val packs = MutableStateFlow<List<AvatarPackData>>(emptyList())
    /** The account's avatar id; null until loaded or when the account has none (the default). */
    val selectedId = MutableStateFlow<String?>(null)
    val isSaving = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { load() }
    }

    suspend fun load() {
        packs.value = apiRepository.getAvatarPacks()
        try {
            selectedId.value = apiRepository.getAccount().avatar_id
        } catch (e: Exception) {
            Log.w("AVATAR", "Account not loaded: ${e.message}")
        }
    }

    /** Activates [avatarId] for the account; [onDone] runs once the server took it. */
    fun selectAvatar(avatarId: String, onDone: () -> Unit) {
        if (isSaving.value) return
        viewModelScope.launch {
            isSaving.value = true
            errorMessage.value = null
            try {
                apiRepository.activateAvatar(avatarId)
                selectedId.value = avatarId
                onDone()
            } catch (e: Exception) {
                Log.e("AVATAR", "Activate failed: ${e.message}")
                errorMessage.value = e.message ?: "Failed to choose the avatar"
            } finally {
                isSaving.value = false
            }
        }
    }
}
