/*
 * Loads settings into the view model's flows, holding loading true during the fetch and falling
 * back to default settings with an error message on failure.
 */
package app.ui.settings

import app.obralor.assistant.data.SettingsData

internal class LoadSettings(private val viewModel: SettingsViewModel) {
    suspend fun load() {
        viewModel.loading.value = true
        // Clears any earlier error first, so a reload starts from a clean state.
        viewModel.error.value = null
        try {
            viewModel.settings.value = viewModel.repository.getSettings()
        } catch (exception: Exception) {
            viewModel.error.value = exception.message ?: "Failed to load settings"
            // Fallback to default settings
            viewModel.settings.value = SettingsData()
        } finally {
            // This runs on both success and failure, so the loading flag is lowered either way.
            viewModel.loading.value = false
        }
    }
}
