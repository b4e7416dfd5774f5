package widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.intents.SpeechState

/** The status line under the avatar: what the assistant is doing now; nothing while idle. */
@Composable
fun AvatarStatus(state: SpeechState, modifier: Modifier?) {
    val text = when (state) {
        SpeechState.LISTENING -> "Listening\u2026"
        SpeechState.THINKING -> "Thinking\u2026"
        SpeechState.SPEAKING -> "Speaking\u2026"
        SpeechState.IDLE -> return
    }
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge
    )
}
