package ui.chat

import B3.C_2
import L.T_2
import L.d0_2
import Z4.Z_2
import androidx.lifecycle.Q_2
import app.obralor.assistant.data.ChatMessage
import completion.CompletionJob
import completion.CompletionViewModel
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.launch
import messaging.ChatViewModel
import messaging.SendMessageJob
import reload.ReloadJob
import reload.ReloadViewModel
import session.SessionController
import session.SessionState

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
            1 -> { Q_2.i(first as CompletionViewModel).launch(block = CompletionJob(first, second as () -> Unit, null)); Unit }
            2 -> I2.a_2.n(first as String, X4.c_2.i, emptyArray<X4.g_2>(), V4.f_2(second as V4.g_2, 0))
            3 -> {
                val value: String = (second as d0_2).value as String
                val viewModel: ChatViewModel = first as ChatViewModel
                // A send starts only when H4.t_2.d1 returns false for the text and isSending is
                // false, so taps during a send are dropped.
                if (!H4.t_2.d1(value) && !(viewModel.isSending.value as Boolean)) Q_2.i(viewModel).launch(block = SendMessageJob(viewModel, value, null))
                Unit
            }
            4 -> {
                (second as d0_2).value = null
                val viewModel: ReloadViewModel = first as ReloadViewModel
                Q_2.i(viewModel).launch(block = ReloadJob(viewModel, null))
                Unit
            }
            5 -> {
                val records0 = (first as Z4.z_2).a
                // The builder is sized from the record count before each record name is added.
                val jsonBuilder: Z4.d0_2 = Z4.y_2(second as String, records0.size)
                for (element in records0) {
                    jsonBuilder.k(element.name, false)
                }
                jsonBuilder
            }
            6 -> I2.a_2.n(first as String, X4.l_2.k, emptyArray<X4.g_2>(), H4.l_2(6, second as Z_2))
            7 -> { (first as (String) -> Unit)(second as String); Unit }
            8 -> {
                val headers0 = LinkedHashMap<String, Int>()
                val json = second as a5.d_2
                val descriptor = first as X4.g_2
                // isJson needs both the json flag and the descriptor kind check; it decides
                // lowercasing for every name below.
                val isJson: Boolean = json.a.m && descriptor.c() == X4.k_2.h
                b5.y_2.s(descriptor, json)
                for (i in 0..<descriptor.d()) {
                    // Pick the element's a5.t_2 entry and register each of its names.
                    val primitiveDescriptor: a5.t_2? = b3.n_2.L0(descriptor.h(i).filterIsInstance<a5.t_2>()) as a5.t_2?
                    val names0: Array<String>? = primitiveDescriptor?.names()
                    if (names0 != null) {
                        for (name in names0) {
                            // Lowercase the name when isJson is set.
                            b5.y_2.h(headers0, descriptor, if (isJson) name.lowercase() else name, i)
                        }
                    }
                    // The element's own name is registered, lowercased, only when isJson is set.
                    (if (isJson) descriptor.e(i).lowercase() else null)
                        ?.let { b5.y_2.h(headers0, descriptor, it, i) }
                }
                // An empty map is never returned; b3.w_2.e stands in for it.
                if (headers0.isEmpty()) {
                    b3.w_2.e
                } else {
                    headers0
                }
            }
            // w() and f() always run on first before the wrapped callback.
            9 -> { ((first as T_2).c as C_2).w(); first.f(); (second as ChatTaskLambda).invoke(); Unit }
            10 -> { ((first as T_2).c as C_2).w(); first.f(); (second as G4.q_2).invoke(); Unit }
            // The engine stops before state becomes IDLE; a null callback is skipped.
            11 -> { (first as SessionController).engine.stop(); first.state.value = SessionState.IDLE; (second as Function0<*>?)?.invoke(); Unit }
            12 -> Url.g(first as List<String>, second as Url)
            else -> WebSocketExtensionsConfig.b(second as WebSocketExtensionFactory<*, *>, first as Function1<*, *>)
        }
}
