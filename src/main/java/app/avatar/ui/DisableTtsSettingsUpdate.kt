package app.avatar.ui

import app.obralor.assistant.data.SettingsUpdateRequest
import app.obralor.device.LogUtil

/**
 * Persist TTS as disabled to the backend via [ChatViewModel.apiRepository].
 *
 * Best-effort: failures are logged only.
 */
internal suspend fun disableTtsSettingsUpdate(viewModel: ChatViewModel) {
    // Sends only ttsEnabled; this function leaves the view model's local TTS state unchanged.
    try { viewModel.apiRepository.updateSettings(SettingsUpdateRequest(ttsEnabled = false)) }
    catch (e: Exception) { LogUtil.logError("Settings update failed: ", e.message, "CHAT") }
}
