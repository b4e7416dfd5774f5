package app.avatar.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.HistoryMessage
import app.obralor.assistant.data.NoInternetException
import app.obralor.assistant.data.ServiceUnavailableException
import app.obralor.assistant.data.SessionExpiredException
import kotlinx.coroutines.launch
import app.intents.SpeechState
import kotlin.jvm.internal.Ref
import java.util.UUID

internal class SendMessageAction(
    private val viewModel: ChatViewModel,
    private val message: ChatMessage,
    private val inputType: String,
    private val text: String,
    private val slots: Map<String, String>?,
) {
    suspend operator fun invoke() {
        // Until the repository holds a session, the user message is stored under the "pending" id.
        val sid = viewModel.chatRepository.currentSessionId ?: "pending"
        // The user message is stored before the network call. Local storage errors are swallowed
        // so they never block sending.
        try { viewModel.localChatRepository.saveMessage(message, sid) } catch (_: Exception) {}
        // At most the last 20 earlier messages are sent as context. A shorter chat sends all of
        // them; the message being sent goes as the text, not in the history.
        val history = viewModel.messages.value.filter { it.id != message.id }.takeLast(20).map { m -> HistoryMessage(role = m.role, content = m.content) }
        Log.d("CHAT", "Sending with history: ${history.size} messages, messages total: ${viewModel.messages.value.size}")
        try {
            if (inputType == "voice") {
                // Only voice input streams. The collector speaks each sentence as it arrives and
                // adds the whole reply when the stream is done.
                viewModel.chatRepository.sendMessageStream(text, inputType, slots, history, viewModel.cachedCity)
                    .collect(StreamEventCollector(viewModel, Ref.IntRef(), sid))
            } else {
                val result = viewModel.chatRepository.sendMessage(
                    text,
                    inputType,
                    slots = slots,
                    history = history,
                    userCity = viewModel.cachedCity,
                )
                viewModel.messages.value = viewModel.messages.value + result
                // The send may create the session, so the reply is stored under the newest id and
                // falls back to sid.
                val newSid = viewModel.chatRepository.currentSessionId ?: sid
                // Local persistence failures must not turn a delivered reply into an error
                try { viewModel.localChatRepository.ensureSession(newSid) } catch (_: Exception) {}
                try { viewModel.localChatRepository.saveMessage(result, newSid) } catch (_: Exception) {}
                Log.d("CHAT", "Message sent, session=${viewModel.chatRepository.currentSessionId}")
                result.structuredContent?.let { content ->
                    viewModel.structuredContentEvents.tryEmit(content)
                    // A note without its own id gets a random UUID, so autosave always has a key.
                    val noteId = content.noteId ?: UUID.randomUUID().toString()
                    // Autosave runs in its own coroutine, so tool actions and speech do not wait
                    // for it.
                    viewModel.viewModelScope.launch { viewModel.autoSaveNotes(noteId, content) }
                }
                viewModel.handleToolActions(result.toolActions)
                viewModel.assistantController.speak(result.spokenText ?: result.content)
            }
            // The first message of a session was stored before the session had an id; it moves to
            // the session the reply named, so the restored conversation starts with it.
            val named = viewModel.chatRepository.currentSessionId
            if (sid == "pending" && named != null) {
                try { viewModel.localChatRepository.saveMessage(message, named) } catch (_: Exception) {}
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e("CHAT", "sendMessage failed: ${e::class.simpleName} — ${e.message}")
            // An expired session only resets speech to IDLE. It adds no failed mark and no error
            // message.
            if (e is SessionExpiredException) { viewModel.assistantController.mutableAssistantState.value = SpeechState.IDLE; return }
            // Only the original message is flagged, matched by id, so a retry can target it.
            viewModel.messages.value = viewModel.messages.value.map { if (it.id == message.id) it.copy(failed = true) else it }
            try { viewModel.localChatRepository.markFailed(message.id) } catch (_: Exception) {}
            val errText = when (e) {
                is NoInternetException -> "Нет подключения к интернету. Проверь соединение и попробуй снова."
                is ServiceUnavailableException -> "Не удалось связаться с сервисом. Попробуй через пару минут."
                else -> "Произошла ошибка. Попробуй ещё раз."
            }
            // The error text is shown as an assistant message and also spoken.
            viewModel.messages.value = viewModel.messages.value + ChatMessage(role = "assistant", content = errText)
            viewModel.assistantController.speak(errText)
        }
    }
}
