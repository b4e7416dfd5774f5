package a2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import notes.NotesViewModel
import kotlin.coroutines.Continuation

/**
 * Saves a checklist's ticks from the notes screen; the twin of app.avatar.ui.CheckedStateSaver.
 * The last constructor argument is the compiled form's continuation slot and is not used.
 */
class SaveCheckedTask(
    private val viewModel: NotesViewModel,
    private val noteId: String,
    private val checked: List<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Exceptions from the repository are logged and not rethrown, like CheckedStateSaver's. */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.localNoteRepository.updateChecked(noteId, checked)
            Log.d("NOTES", "Saved checked state for note $noteId")
        } catch (e: Exception) {
            Log.e("NOTES", "Failed to save checked state: ${e.message}")
        }
    }
}
