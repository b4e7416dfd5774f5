@file:JvmName("NoteCardKt")

package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.obralor.assistant.data.NoteData
import app.ui.AppCard
import content.ContentLambda

/**
 * One note of the notes list: a card whose body is content.ContentLambda kind 2 (the checklist's
 * boxes or the plan's numbered steps, the edit button and the date). [onToggle] gets the item's
 * index and its new checked value; [onEdit] opens the note.
 */
@Composable
fun NoteCard(note: NoteData, onToggle: (Int, Boolean) -> Unit, onEdit: () -> Unit) {
    val body = remember(note, onEdit, onToggle) { ContentLambda(note, onEdit, onToggle, 2) }
    AppCard {
        body(this, currentComposer, 0)
    }
}
