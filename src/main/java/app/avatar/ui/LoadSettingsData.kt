/*
 * Copies the backend settings into the view model, the assistant controller's TTS switch and the
 * shared dark-theme flow; failures are only logged.
 */
package app.avatar.ui

import app.obralor.device.LogUtil
import theme.ThemeLocals

internal suspend fun loadSettingsData(viewModel: ChatViewModel) {
    try {
        val settings = viewModel.apiRepository.getSettings()
        viewModel.ttsEnabled.value = settings.tts_enabled
        viewModel.assistantController.ttsEnabled = settings.tts_enabled
        viewModel.themeName.value = settings.theme
        // Any theme other than exactly "dark" means light.
        ThemeLocals.darkThemeFlow.value = settings.theme == "dark"
    } catch (e: Exception) { LogUtil.logError("Failed to load settings: ", e.message, "CHAT") }
}
