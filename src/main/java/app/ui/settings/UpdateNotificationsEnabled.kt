/*
 * Sends a new notifications_enabled value to the repository and stores the returned settings; on
 * any exception it restores the pre-tap snapshot and sets an error.
 */
package app.ui.settings

import app.obralor.assistant.data.SettingsData
import app.obralor.assistant.data.SettingsUpdateRequest

internal class UpdateNotificationsEnabled(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    private val previous: SettingsData
) {
    suspend fun update() {
        try {
            // Only the fifth argument carries the value; the other four are null.
            val request = SettingsUpdateRequest(null, null, null, null, enabled)
            // The repository's reply, not the optimistic copy, becomes the displayed state.
            viewModel.settings.value = viewModel.repository.updateSettings(request)
        } catch (_: Exception) {
            viewModel.settings.value = previous
            viewModel.error.value = "Failed to update setting"
        }
    }
}
