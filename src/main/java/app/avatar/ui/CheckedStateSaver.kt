package app.avatar.ui

import android.util.Log

class CheckedStateSaver(
    private val viewModel: ChatViewModel,
    private val noteId: String,
    private val items: List<Any>
) {
    /**
     * Exceptions from the repository are logged and not rethrown, so callers never see a failure.
     */
    suspend fun save() {
        try {
            viewModel.localNoteRepository.updateChecked(noteId, items)
            Log.d("CHAT", "Saved checked state for note $noteId")
        } catch (e: Exception) {
            Log.e("CHAT", "Failed to save checked state: ${e.message}")
        }
    }
}
