package reload

import app.ui.settings.LoadSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The settings screen's view model, under the name the compiled reload lambda uses. */
typealias ReloadViewModel = app.ui.settings.SettingsViewModel

/**
 * Loads the settings again (after their error was dismissed). The last constructor argument is
 * the compiled form's continuation slot and is not used.
 */
class ReloadJob(
    private val viewModel: ReloadViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadSettings(viewModel).load()
}
