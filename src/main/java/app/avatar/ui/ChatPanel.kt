package app.avatar.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import app.intents.SpeechState
import app.obralor.assistant.data.ChatMessage

/**
 * The chat sheet of the main screen: the conversation and the input bar (ChatBottomSheetContent).
 * The bar's camera button takes a photo; sending is held back while a reply is being prepared.
 */
@Composable
internal fun ColumnScope.ChatPanel(
    listState: LazyListState,
    viewModel: ChatViewModel,
    toggleMic: () -> Unit,
    takePhoto: () -> Unit,
    messages: List<ChatMessage>,
    isProcessing: Boolean,
    speechState: SpeechState,
) {
    val messagesState = rememberUpdatedState(messages)
    val inputState = viewModel.inputText.collectAsState()
    val sendingState = rememberUpdatedState(isProcessing)
    ChatBottomSheetContent(listState, viewModel, toggleMic, takePhoto, messagesState, inputState, sendingState)
}
