/*
 * Saves one structured note into the local repository under the given id as a suspend call;
 * exceptions are logged under the CHAT tag and not rethrown.
 */
package app.avatar.ui

import android.util.Log
import app.obralor.assistant.data.StructuredContent

class NoteUpsertTask(
    private val viewModel: ChatViewModel,
    private val noteId: String,
    private val content: StructuredContent
) {
    suspend fun run() {
        try {
            viewModel.localNoteRepository.upsertNote(
                noteId, content.type, content.title, content.items
            )
        } catch (e: Exception) {
            Log.e("CHAT", "Failed to save note locally: ${e.message}")
        }
    }
}
