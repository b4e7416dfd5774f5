package ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.obralor.assistant.data.NoteData
import app.obralor.assistant.data.SessionData
import notes.NotesViewModel
import screens.NoteCard
import screens.SessionScreens

/**
 * A lazy list's item content `(scope, index, composer, changed)` over [items]; [kind] picks the
 * row: 0 and 1 a past conversation's card (the keyed list and the list read from a state), that
 * calls [onItem] with the session when tapped; 2 a note's card, where [onItem] is the notes view
 * model: ticking an item saves it (V1.ComposeLambda kind 1) and the edit button opens the note in
 * the card sheet (NoteDataActionLambda).
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val onItem: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val i = (index as Number).toInt()
        val content: @Composable () -> Unit = {
            when (kind) {
                0, 1 -> {
                    val session = items[i] as SessionData
                    val onClick = onItem as (Any?) -> Any?
                    SessionScreens.sessionSummary(session, remember(onClick, session) { { onClick(session) } })
                }
                else -> {
                    val note = items[i] as NoteData
                    val viewModel = onItem as NotesViewModel
                    NoteCard(
                        note,
                        remember(note, viewModel) { V1.ComposeLambda(1, note, viewModel) as (Int, Boolean) -> Unit },
                        remember(note, viewModel) {
                            NoteDataActionLambda({ Unit }, { opened: Any? -> viewModel.openNote(opened as NoteData) }, note, 0)
                                as () -> Unit
                        },
                    )
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
