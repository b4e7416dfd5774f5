/*
 * Turns notifications off through a settings update; a failure is only logged as a warning, with
 * nothing spoken.
 */
package app.avatar.ui

import app.obralor.assistant.data.SettingsUpdateRequest
import app.obralor.device.LogUtil

internal class NotificationsOffTask(private val owner: ChatViewModel) {
    suspend operator fun invoke() {
        try {
            owner.apiRepository.updateSettings(SettingsUpdateRequest(notifications_enabled = false))
        } catch (e: Exception) {
            LogUtil.logWarning("Settings update failed: ", e.message, "CHAT")
        }
    }
}
