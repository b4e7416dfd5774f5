/*
 * Persists the checked flags of one note through the local note repository, in the form of a
 * suspend function that takes a CoroutineScope. Invoking it just calls save, which ignores the
 * scope and logs failures instead of rethrowing them.
 */
package app.avatar.ui

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CheckedStateSaver(
    private val viewModel: ChatViewModel,
    private val noteId: String,
    private val items: List<Any>
) : suspend (CoroutineScope) -> Unit {
    /** The launchable form the nav graph builds (NavGraphLambda kind 6); the continuation is unused. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(viewModel: ChatViewModel, noteId: String, items: List<*>, continuation: Continuation<*>?) :
        this(viewModel, noteId, items as List<Any>)

    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        try {
            // The unchecked cast does not inspect elements, so a non-Boolean entry only fails when
            // it is read as a Boolean.
            @Suppress("UNCHECKED_CAST")
            viewModel.localNoteRepository.updateChecked(noteId, items as List<Boolean>)
            Log.d("CHAT", "Saved checked state for note $noteId")
        } catch (e: Exception) {
            Log.e("CHAT", "Failed to save checked state: ${e.message}")
        }
    }
}
