package notes

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.components.StructuredContentSheet
import app.obralor.assistant.data.StructuredContent
import a2.SaveCheckedTask
import headers.ScreenHeader
import kotlinx.coroutines.launch
import ui.chat.ScreenContentLambda
import I.runComposable

/**
 * The notes screen (route Notes): header with back, then "Пока нет заметок" with its hint for no
 * notes, else the notes and checklists as cards (ui.chat.ScreenContentLambda's notes body). A
 * note's edit button opens it in the card sheet. [viewModel] null takes the navigation entry's one.
 */
@Composable
fun NotesScreen(onBack: () -> Unit, viewModel: NotesViewModel? = null) {
    val vm = viewModel ?: hiltViewModel()
    val notes = vm.notes.collectAsState()
    val openedNote = vm.openedNote.collectAsState()
    val body = remember(notes, vm) { ScreenContentLambda(2, notes, vm) }
    Scaffold(topBar = { ScreenHeader("Мои заметки и чек-листы", onBack) }) { padding ->
        body(padding, currentComposer, 0)
    }
    openedNote.value?.let { note ->
        StructuredContentSheet(
            StructuredContent(note.type, note.title, note.items, note.checked, note.id),
            { vm.closeNote() },
            // Ticks made in the sheet are saved like the list's.
            { checked -> vm.viewModelScope.launch(block = SaveCheckedTask(vm, note.id, checked, null)) },
            null,
        )
    }
}

/** The notes screen for the navigation graph's compiled call `NotesScreen(onBack, null, composer, 0)`. */
object NotesScreens {
    @JvmStatic
    fun NotesScreen(onBack: () -> Any?, viewModel: NotesViewModel?, composer: Composer, changed: Int) {
        runComposable(composer) { notes.NotesScreen({ onBack() }, viewModel) }
    }
}
