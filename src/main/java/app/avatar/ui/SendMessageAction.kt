package app.avatar.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.HistoryMessage
import app.obralor.assistant.data.NoInternetException
import app.obralor.assistant.data.ServiceUnavailableException
import app.obralor.assistant.data.SessionExpiredException
import kotlinx.coroutines.launch
import java.util.UUID

internal class SendMessageAction(
    private val viewModel: ChatViewModel,
    private val message: ChatMessage,
    private val inputType: String,
    private val text: String,
    private val attachments: List<Attachment>?,
) {
    suspend operator fun invoke() {
        // Until the repository holds a session, the user message is stored under the "pending" id.
        val sid = viewModel.chatRepository.currentSessionId ?: "pending"
        // The user message is stored before the network call. Local storage errors are swallowed
        // so they never block sending.
        try { viewModel.localChatRepository.saveMessage(message, sid) } catch (_: Exception) {}
        // At most the last 20 messages are sent as context. A shorter chat sends all of them.
        val history = viewModel._messages.value.takeLast(20).map { m -> HistoryMessage(role = m.role, content = m.content) }
        Log.d("CHAT", "Sending with history: ${history.size} messages, _messages total: ${viewModel._messages.value.size}")
        try {
            if (inputType == "voice") {
                var streamedReply: ChatMessage? = null
                // Only voice input streams. Each chunk receives the reply returned for the
                // previous chunk, starting from null.
                viewModel.chatRepository.sendMessageStream(text, inputType, attachments, history, viewModel.lastUserText).collect { chunk ->
                    streamedReply = viewModel.applyStreamChunk(chunk, streamedReply, sid)
                }
            } else {
                val result = viewModel.chatRepository.sendMessage(
                    text,
                    inputType,
                    attachments = attachments,
                    history = history,
                    lastUserText = viewModel.lastUserText,
                )
                viewModel._messages.value = viewModel._messages.value + result
                // The send may create the session, so the reply is stored under the newest id and
                // falls back to sid.
                val newSid = viewModel.chatRepository.currentSessionId ?: sid
                // Local persistence failures must not turn a delivered reply into an error
                try { viewModel.localChatRepository.ensureSession(newSid) } catch (_: Exception) {}
                try { viewModel.localChatRepository.saveMessage(result, newSid) } catch (_: Exception) {}
                Log.d("CHAT", "Message sent, session=${viewModel.chatRepository.currentSessionId}")
                result.structuredContent?.let { emit ->
                    viewModel.sessionEvents.tryEmit(emit)
                    // A note without its own id gets a random UUID, so autosave always has a key.
                    val noteId = emit.noteId ?: UUID.randomUUID().toString()
                    // Autosave runs in its own coroutine, so tool actions and speech do not wait
                    // for it.
                    viewModel.viewModelScope.launch { viewModel.autoSaveNotes(noteId, emit) }
                }
                viewModel.handleToolActions(result.toolActions)
                viewModel.speechManager.speakText(result.spokenText ?: result.content)
            }
        } catch (e: Exception) {
            Log.e("CHAT", "sendMessage failed: ${e::class.simpleName} — ${e.message}")
            // An expired session only resets speech to IDLE. It adds no failed mark and no error
            // message.
            if (e is SessionExpiredException) { viewModel.speechManager._speechState.value = SpeechState.IDLE; return }
            // Only the original message is flagged, matched by id, so a retry can target it.
            viewModel._messages.value = viewModel._messages.value.map { if (it.id == message.id) it.copy(failed = true) else it }
            try { viewModel.localChatRepository.markFailed(message.id) } catch (_: Exception) {}
            val errText = when (e) {
                is NoInternetException -> "Нет подключения к интернету. Проверь соединение и попробуй снова."
                is ServiceUnavailableException -> "Не удалось связаться с сервисом. Попробуй через пару минут."
                else -> "Произошла ошибка. Попробуй ещё раз."
            }
            // The error text is shown as an assistant message and also spoken.
            viewModel._messages.value = viewModel._messages.value + ChatMessage(role = "assistant", content = errText)
            viewModel.speechManager.speakText(errText)
        }
    }
}
