/*
 * Lays out the chat sheet body as a column padded for the navigation bar and the keyboard. The
 * column shows either an empty-state prompt or the message list, with the input bar below. Text
 * changes, sending and retries go to the view model, while the mic and camera buttons call the
 * caller's callbacks. The three State holders are read inside the column, so their current values
 * drive each recomposition.
 */
package app.avatar.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.obralor.assistant.data.ChatMessage
import messages.MessageList

@Composable
internal fun ColumnScope.ChatBottomSheetContent(
    listState: LazyListState,
    viewModel: ChatViewModel,
    onToggleMic: () -> Unit,
    onCamera: () -> Unit,
    messagesState: State<List<ChatMessage>>,
    inputState: State<String>,
    sendingState: State<Boolean>,
) {
    // The navigation-bar padding comes first and consumes those insets, so imePadding adds only
    // the keyboard height that goes beyond the navigation bar.
    Column(
        Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .imePadding(),
    ) {
        val currentMessages by messagesState
        if (currentMessages.isEmpty()) {
            // weight(1f) gives the prompt, or the list in the other branch, all the height the
            // input bar leaves, which keeps the bar at the bottom.
            Box(Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    "Start a conversation",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            MessageList(
                currentMessages,
                Modifier.weight(1f),
                listState,
                viewModel::retrySend,
            )
        }
        val currentText by inputState
        val currentSending by sendingState
        ChatInputBar(
            text = currentText,
            onTextChange = viewModel::onTextInputChange,
            onSend = viewModel::onSendText,
            onToggleMic = onToggleMic,
            onCamera = onCamera,
            null,
            sending = currentSending,
        )
    }
}
