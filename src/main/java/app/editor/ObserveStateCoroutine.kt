package app.editor

import app.ui.graphics.EventCollector
import androidx.compose.ui.focus.FocusManager as EventSource
import androidx.compose.material3.SnackbarHostState as PermissionDialog

class ObserveStateCoroutine(
    private val viewModel: ProfileEditViewModel,
    private val source: EventSource,
    private val repository: PermissionDialog
) {
    var label: Int = 0

    suspend fun invoke() {
        label = 1
        viewModel.savedEvents.collect(EventCollector(4, source, repository))
        // Reached only if collect returns normally, which this code treats as impossible.
        throw IllegalStateException("collect returned")
    }
}
