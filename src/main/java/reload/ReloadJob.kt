package reload

import app.ui.settings.LoadSettings
import app.ui.settings.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the settings again (after their error was dismissed). The last constructor argument is
 * the compiled form's continuation slot and is not used.
 */
class ReloadJob(
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadSettings(viewModel).load()
}
