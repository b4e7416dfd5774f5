/*
 * Sends a new tts_enabled value to the repository and shows the returned settings; on failure it
 * restores the pre-tap snapshot and sets an error.
 */
package app.ui.settings

import app.obralor.assistant.data.SettingsData
import app.obralor.assistant.data.SettingsUpdateRequest

internal class UpdateTtsEnabled(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    private val previous: SettingsData
) {
    suspend fun update() {
        try {
            // Only the second argument is set; the rest are null.
            val request = SettingsUpdateRequest(null, enabled, null, null, null)
            viewModel.settings.value = viewModel.repository.updateSettings(request)
        } catch (_: Exception) {
            viewModel.settings.value = previous
            viewModel.error.value = "Failed to update setting"
        }
    }
}
