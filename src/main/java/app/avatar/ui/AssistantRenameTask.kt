/*
 * Renames the assistant on the account, then updates the local wake word and its name variants,
 * marks the profile as changed and speaks a confirmation; any exception is logged and a failure
 * phrase is spoken instead.
 */
package app.avatar.ui

import android.util.Log
import app.obralor.assistant.data.AccountUpdateRequest
import app.obralor.assistant.data.ProfileChangeSignal
import app.obralor.device.LogUtil

/**
 * Saves a new assistant name on the account and updates the wake word locally.
 */
internal class AssistantRenameTask(private val owner: ChatViewModel, private val newName: String) {
    suspend operator fun invoke() {
        try {
            owner.apiRepository.updateAccount(
                AccountUpdateRequest(name = newName)
            )
            // This line runs only after updateAccount returns without throwing, so a failed
            // request keeps the old wake word.
            owner.wakeWord = newName
            owner.voiceReplacements = owner.nameVariants(newName)
            ProfileChangeSignal.setProfileChanged(true)
            owner.assistantController.speak("Хорошо, теперь меня зовут $newName.")
            Log.d("CHAT", "Assistant renamed to: $newName")
        } catch (e: Exception) {
            LogUtil.logError("Failed to rename assistant: ", e.message, "CHAT")
            owner.assistantController.speak("Не удалось изменить имя.")
        }
    }
}
