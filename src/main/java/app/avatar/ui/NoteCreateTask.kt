/*
 * Saves a note of type note locally, then publishes the same content and items as a
 * structured-content event and speaks a short confirmation; an exception at any step is logged and
 * a failure phrase spoken.
 */
package app.avatar.ui

import app.obralor.assistant.data.StructuredContent
import app.obralor.device.LogUtil

internal class NoteCreateTask(private val owner: ChatViewModel, private val content: String) {
    suspend operator fun invoke() {
        try {
            val items = b3.v_2.e
            owner.localNoteRepository.createNote("note", content, items)
            // Carries the same type, content and items that were just stored.
            owner.structuredContentEvents.tryEmit(
                StructuredContent("note", content, items)
            )
            owner.assistantController.speak("Записал.")
        } catch (e: Exception) {
            LogUtil.logError("Failed to create note: ", e.message, "CHAT")
            owner.assistantController.speak("Не удалось сохранить заметку.")
        }
    }
}
