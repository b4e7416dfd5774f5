package app.ui.graphics

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The profile screen's collector of saved events (kind 4, the only one): each save clears the
 * focus, so the keyboard closes, and shows "Saved".
 */
class EventCollector(
    @JvmField val kind: Int,
    private val focusManager: FocusManager,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        focusManager.clearFocus()
        snackbarHostState.showSnackbar("Saved")
    }
}
