/*
 * Turns a picked note into a StructuredContent event: it clears the selection state, then emits
 * the note's type, title, items, checked flags and id on the view model's event flow.
 */
package app.avatar.ui

import androidx.compose.runtime.MutableState
import app.obralor.assistant.data.NoteData
import app.obralor.assistant.data.StructuredContent

class NoteSelectHandler(
    private val viewModel: ChatViewModel,
    private val selectedNote: MutableState<NoteData?>
) : (NoteData) -> Unit {
    override fun invoke(note: NoteData) {
        selectedNote.value = null
        val content = StructuredContent(note.type, note.title, note.items, note.checked, note.id)
        viewModel.structuredContentEvents.tryEmit(content)
    }
}
