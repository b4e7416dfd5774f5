package ui.chat

import androidx.lifecycle.Q_2
import app.obralor.assistant.data.ChatMessage
import io.ktor.websocket.WebSocketExtensionFactory
import kotlinx.coroutines.launch
import content.FeedbackViewModel
import messaging.SendFeedbackJob
import reload.ReloadJob
import app.ui.settings.SettingsViewModel
import app.intents.AssistantController
import app.intents.SpeechState
import androidx.compose.runtime.MutableState

/** Merged `() -> Any?` lambdas; [kind] selects which body runs. */
class ChatTaskLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function0<Any?> {
    /**
     * Config goes into first and the factory into second, matching the casts in the final branch.
     */
    constructor(factory: WebSocketExtensionFactory<*, *>, config: Function1<*, *>) : this(13, config, factory)

    /**
     * Each kind casts first and second to its own types, so a mismatched pair throws
     * ClassCastException on invoke, not on construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> { (first as (ChatMessage) -> Unit)(second as ChatMessage); Unit }
            // Kind 1 launched a completion job of an unnamed view model (completion.CompletionViewModel,
            // CompletionJob): which flow it finished is not known, and nothing builds this kind.
            1 -> throw UnsupportedOperationException("ChatTaskLambda kind 1: unknown completion job")
            3 -> {
                val value: String = (second as MutableState<Any?>).value as String
                val viewModel: FeedbackViewModel = first as FeedbackViewModel
                // A send starts only when H4.t_2.d1 returns false for the text and isSending is
                // false, so taps during a send are dropped.
                if (!H4.t_2.d1(value) && !(viewModel.isSending.value as Boolean)) Q_2.i(viewModel).launch(block = SendFeedbackJob(viewModel, value, null))
                Unit
            }
            4 -> {
                (second as MutableState<Any?>).value = null
                val viewModel: SettingsViewModel = first as SettingsViewModel
                Q_2.i(viewModel).launch(block = ReloadJob(viewModel, null))
                Unit
            }
            7 -> { (first as (String) -> Unit)(second as String); Unit }
            // The speech output stops before the state becomes IDLE; a null callback is skipped.
            11 -> { (first as AssistantController).tts.stop(); first.mutableAssistantState.value = SpeechState.IDLE; (second as Function0<*>?)?.invoke(); Unit }
            // Kinds 2, 5, 6, 8, 9, 10, 12 and 13 were library lambdas (kotlinx.serialization descriptor
            // builders, Ktor URL and WebSocket-extension helpers, coroutine internals) that R8 folded
            // in here; the libraries keep their own, and nothing here builds these kinds.
            else -> throw UnsupportedOperationException("ChatTaskLambda kind $kind is library code")
        }
}
