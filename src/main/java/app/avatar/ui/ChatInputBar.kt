package app.avatar.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ui.chat.ChatInputLambdas

/**
 * The chat sheet's input row: the camera button ("Photo"), the text field ("Type a message...")
 * and the send button ("Send", also the keyboard's send action), held back while [sending].
 */
@Composable
internal fun ChatInputBar(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onToggleMic: () -> Unit,
    onCamera: () -> Unit,
    modifier: Modifier? = null,
    sending: Boolean,
) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onCamera) { ChatInputLambdas.cameraIconLambda.invoke(currentComposer, 0) }
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f),
            placeholder = { ChatInputLambdas.typeMessageLambda.invoke(currentComposer, 0) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { if (!sending) onSend() }),
            maxLines = 4,
        )
        IconButton(onClick = onSend, enabled = !sending) { ChatInputLambdas.sendIconLambda.invoke(currentComposer, 0) }
    }
}
