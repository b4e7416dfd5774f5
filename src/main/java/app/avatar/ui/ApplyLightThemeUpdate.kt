/*
 * Best-effort save of the light theme to the backend settings; a failure is only logged and is not
 * retried.
 */
package app.avatar.ui

import app.obralor.assistant.data.SettingsUpdateRequest
import app.obralor.device.LogUtil

internal suspend fun applyLightThemeUpdate(viewModel: ChatViewModel) {
    try { viewModel.apiRepository.updateSettings(SettingsUpdateRequest(theme = "light")) }
    catch (e: Exception) { LogUtil.logError("Settings update failed: ", e.message, "CHAT") }
}
