/*
 * Animates the list to its last message, suspending until the animation ends; with five messages
 * it scrolls to index 4, and an empty list is skipped because index -1 is invalid.
 */
package app.avatar.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.obralor.assistant.data.ChatMessage

internal class ScrollToLatestJob(
    private val lazyListState: LazyListState,
    private val messages: MutableState<List<ChatMessage>>
) {
    suspend operator fun invoke() {
        val messageList = messages.value
        if (messageList.isNotEmpty()) {
            lazyListState.animateScrollToItem(messageList.size - 1)
        }
    }
}
