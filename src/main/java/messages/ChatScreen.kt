@file:JvmName("MessageListKt")
@file:JvmMultifileClass

package messages

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import headers.ScreenHeader
import V1.ChatViewModel
import ui.chat.StructuredContentCardLambda
import I.runComposable

/**
 * One past conversation (route Chat(sessionId)): a header with back, then a spinner while
 * loading, "Failed to load messages" with Retry, "No messages in this session", or the messages
 * in order (the session branch of ui.chat.StructuredContentCardLambda). [viewModel] null takes
 * the navigation entry's one, which reads the session id from the route.
 */
@Composable
fun ChatScreen(onBack: () -> Unit, viewModel: ChatViewModel? = null) {
    val vm = viewModel ?: hiltViewModel()
    val loading = vm.loading.collectAsState()
    val error = vm.error.collectAsState()
    val messages = vm.messages.collectAsState()
    val title = vm.title.collectAsState()
    val body = remember(loading, error, vm, messages) { StructuredContentCardLambda(loading, error, vm, messages, 1) }
    Scaffold(topBar = { ScreenHeader(title.value ?: "Chat", onBack) }) { padding ->
        body(padding, currentComposer, 0)
    }
}

/** [ChatScreen] for the navigation graph's compiled call `ChatScreen(onBack, null, composer, 0)`. */
fun ChatScreen(onBack: () -> Any?, viewModel: ChatViewModel?, composer: Composer, changed: Int) {
    runComposable(composer) { ChatScreen({ onBack() }, viewModel) }
}
