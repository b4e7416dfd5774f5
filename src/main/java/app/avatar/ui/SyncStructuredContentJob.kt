/*
 * Copies structured content from the message returned by b3.n_2.A0 into the structuredContent
 * state, at most once per message id, and records that id in lastSyncedId.
 */
package app.avatar.ui

import androidx.compose.runtime.MutableState
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.StructuredContent

internal class SyncStructuredContentJob(
    private val messages: MutableState<List<ChatMessage>>,
    private val lastSyncedId: MutableState<String?>,
    private val structuredContent: MutableState<StructuredContent?>
) {
    suspend operator fun invoke() {
        val latestMessage = b3.n_2.A0(messages.value)
        // Nothing changes unless that message exists, has the role "assistant" and carries
        // structured content; otherwise content synced earlier stays in place.
        if (latestMessage != null && latestMessage.role == "assistant" && latestMessage.structuredContent != null) {
            val id = latestMessage.id
            // Skips a message that is already synced: after syncing id m2, running again with the
            // same message does nothing, while a new id m3 overwrites the content.
            if (id != lastSyncedId.value) {
                val sc = latestMessage.structuredContent
                structuredContent.value = sc
                lastSyncedId.value = latestMessage.id
            }
        }
    }
}
