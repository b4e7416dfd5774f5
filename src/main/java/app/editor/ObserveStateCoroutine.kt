/*
 * Collects the view model's savedEvents with an EventCollector built from 4, the focus manager and
 * the snackbar host state.
 */
package app.editor

import app.ui.graphics.EventCollector
import androidx.compose.ui.focus.FocusManager
import androidx.compose.material3.SnackbarHostState

class ObserveStateCoroutine(
    private val viewModel: ProfileEditViewModel,
    private val focusManager: FocusManager,
    private val snackbarHostState: SnackbarHostState
) {
    var label: Int = 0

    suspend fun invoke() {
        label = 1
        viewModel.savedEvents.collect(EventCollector(4, focusManager, snackbarHostState))
        // Control reaches here only after collect returns, which this code treats as an error.
        throw IllegalStateException("collect returned")
    }
}
