package notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.LocalNoteRepository
import app.obralor.assistant.data.NoteData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The notes screen's view model: the notes and checklists kept on the device (Room), and the note
 * opened from the list into the card sheet. Checklist ticks are saved by a2.SaveCheckedTask.
 */
@HiltViewModel
class NotesViewModel @Inject constructor(
    val localNoteRepository: LocalNoteRepository
) : ViewModel() {

    /** Follows the notes table, so a tick or a note saved by the assistant shows up at once. */
    val notes: StateFlow<List<NoteData>> =
        localNoteRepository.observeNotes().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The note shown in the card sheet; null while no sheet is open. */
    val openedNote = MutableStateFlow<NoteData?>(null)

    fun openNote(note: NoteData) {
        openedNote.value = note
    }

    fun closeNote() {
        openedNote.value = null
    }
}
