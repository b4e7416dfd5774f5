@file:JvmName("MessageListKt")
@file:JvmMultifileClass

package messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.ChatMessage
import ui.chat.RetryLabelContent
import ui.chat.ChatMessageLambda

/**
 * The conversation, oldest first: the user's messages on the right, the assistant's on the left
 * (ChatMessageLambda draws the text). A failed message is shown in the error colours with
 * "Failed · Tap to retry" under it; tapping that calls [onRetry] with the message.
 */
@Composable
fun MessageList(
    messages: List<ChatMessage>,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    onRetry: ((ChatMessage) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(messages, key = { it.id }) { message -> MessageItem(message, onRetry) }
    }
}

/**
 * One message of the conversation: the user's on the right, the assistant's on the left; a failed
 * one in the error colours, with "Failed · Tap to retry" under it when [onRetry] is given.
 */
@Composable
fun MessageItem(message: ChatMessage, onRetry: ((ChatMessage) -> Unit)?) {
    val fromUser = message.role == "user"
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = if (fromUser) Alignment.End else Alignment.Start,
    ) {
        val colors = MaterialTheme.colorScheme
        Surface(
            modifier = Modifier.widthIn(max = 320.dp),
            shape = RoundedCornerShape(16.dp),
            color = when {
                message.failed -> colors.errorContainer
                fromUser -> colors.primary
                else -> colors.surfaceVariant
            },
        ) {
            ChatMessageLambda(message, fromUser, 1).invoke(currentComposer, 0)
        }
        if (message.failed && onRetry != null) {
            TextButton(onClick = { onRetry(message) }) {
                RetryLabelContent.lambda.invoke(this, currentComposer, 0)
            }
        }
    }
}
