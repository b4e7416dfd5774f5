/*
 * Builds the settings screen from three state flows of the view model: settings, loading and error
 * are collected as Compose state and handed to content lambdas that are remembered, so they are
 * rebuilt only when their keys change. Each change of the error value starts the
 * snackbar-and-retry effect. The scaffold then shows either a centred spinner or the scrolling
 * column of sections.
 */
package settingsui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.avatar.ui.ControlIconContent
import app.ui.settings.RetryAndReloadSettings
import app.ui.settings.SettingsToggleContent
import app.ui.settings.SettingsViewModel
import headers.ScreenHeader

/** The settings screen (route Settings). */
object SettingsScreens {
    /**
     * Header "Settings" with back; a spinner while the settings load, then the text-to-speech and
     * voice-input toggles, the notifications toggle, the theme row and the "Privacy & Data" and
     * "Send Feedback" rows. A load or update error shows in a snackbar with "Retry", which loads
     * the settings again. [viewModel] null takes the navigation entry's one.
     */
    @JvmStatic
    @Composable
    fun SettingsContent(
        onBack: () -> Unit,
        onOpenPrivacy: () -> Unit,
        onOpenFeedback: () -> Unit,
        viewModel: SettingsViewModel? = null,
    ) {
        val vm = viewModel ?: hiltViewModel()
        val settings = vm.settingsState.collectAsState()
        val loading = vm.loadingState.collectAsState()
        val error = vm.errorState.collectAsState()
        // Remembered so the snackbar queue outlives recomposition; the effect below and the
        // scaffold's SnackbarHost share this one instance.
        val snackbarHostState = remember { SnackbarHostState() }
        // LaunchedEffect runs once at first composition and again whenever error.value changes,
        // cancelling a run still in progress, such as a snackbar still waiting on its Retry.
        LaunchedEffect(error.value) {
            RetryAndReloadSettings(error, snackbarHostState, vm).retry()
        }
        // Keyed on vm and the settings State object, not on its value, so a settings change does
        // not rebuild the lambda; new values reach it only through the State it holds. The last
        // argument picks which section it draws.
        val voiceToggles = remember(vm, settings) { SettingsToggleContent(vm, settings, 0) }
        val notificationsToggle = remember(vm, settings) { SettingsToggleContent(vm, settings, 1) }
        // Rebuilt only when one of the two navigation callbacks changes.
        val menuRows = remember(onOpenPrivacy, onOpenFeedback) { V1.ComposeLambda(2, onOpenPrivacy, onOpenFeedback) }
        Scaffold(
            topBar = { ScreenHeader("Settings", onBack) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            if (loading.value) {
                // The padding keeps the spinner clear of the header.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // verticalScroll lets the sections run past the screen's height.
                Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                    voiceToggles(currentComposer, 0)
                    notificationsToggle(currentComposer, 0)
                    // Called directly with the settings State, not through a remembered lambda
                    // like its neighbours.
                    ControlIconContent(settings, 1)
                    HorizontalDivider()
                    // The menu rows come last, below the divider.
                    menuRows(currentComposer, 0)
                }
            }
        }
    }
}
