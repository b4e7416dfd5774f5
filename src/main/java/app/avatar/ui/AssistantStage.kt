package app.avatar.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.audio.LevelMeter
import app.intents.SpeechState
import app.obralor.assistant.data.AccountData

/**
 * The stage behind the chat sheet (ChatScreenContent): the avatar with its status lines, the
 * buttons along the top (settings, new conversation, history, account) and the microphone button,
 * whose colour follows the voice loop. "Preparing…" shows while a reply is being thought about.
 */
@Composable
internal fun AssistantStage(
    padding: PaddingValues,
    statusText: String,
    viewModel: ChatViewModel,
    toggleMic: () -> Unit,
    account: AccountData?,
    onOpenAccount: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenSettings: () -> Unit,
    speechState: SpeechState,
    avatarId: String,
    audio: LevelMeter,
) {
    val avatarIdState = remember { mutableStateOf(avatarId) }
    val speechStateState = remember { mutableStateOf(speechState) }
    val preparing = remember { mutableStateOf(false) }
    val ready = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf(statusText) }
    SideEffect {
        avatarIdState.value = avatarId
        speechStateState.value = speechState
        preparing.value = speechState == SpeechState.THINKING
        status.value = statusText
    }
    val content = remember(viewModel, toggleMic, onOpenSettings, onOpenHistory, onOpenAccount) {
        ChatScreenContent(
            avatarIdState, viewModel, toggleMic, speechStateState,
            onOpenSettings, onOpenHistory, onOpenAccount,
            preparing, ready, status,
        )
    }
    content(padding)
}
