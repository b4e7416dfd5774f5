/*
 * Sends a new voice_input_enabled value and replaces the optimistic settings with the repository's
 * reply, or restores the pre-tap snapshot on failure.
 */
package app.ui.settings

import app.obralor.assistant.data.SettingsData
import app.obralor.assistant.data.SettingsUpdateRequest

internal class UpdateVoiceInputEnabled(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    private val previous: SettingsData
) {
    suspend fun update() {
        try {
            // Only the fourth argument carries the value; the other four are null.
            val request = SettingsUpdateRequest(null, null, null, enabled, null)
            viewModel.settings.value = viewModel.repository.updateSettings(request)
        } catch (_: Exception) {
            // Revert on error
            viewModel.settings.value = previous
            viewModel.error.value = "Failed to update setting"
        }
    }
}
