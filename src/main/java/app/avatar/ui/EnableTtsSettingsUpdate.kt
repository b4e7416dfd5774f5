/*
 * Best-effort save of TTS as enabled to the backend settings; a failed request is logged and
 * otherwise ignored.
 */
package app.avatar.ui

import app.obralor.assistant.data.SettingsUpdateRequest
import app.obralor.device.LogUtil

internal suspend fun enableTtsSettingsUpdate(viewModel: ChatViewModel) {
    try { viewModel.apiRepository.updateSettings(SettingsUpdateRequest(ttsEnabled = true)) }
    catch (e: Exception) { LogUtil.logError("Settings update failed: ", e.message, "CHAT") }
}
