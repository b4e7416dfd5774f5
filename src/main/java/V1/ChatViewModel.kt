/*
 * Holds one chat session's screen state and fills it from ApiRepository. The id is read from saved
 * state under "sessionId". When the id is present, init starts a load. Otherwise loading is just
 * switched off and messages stay empty. Each load, including a retry, publishes either the mapped
 * message list or an error text.
 */
package V1

import androidx.lifecycle.Q_2
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.StructuredContent
import app.obralor.assistant.data.StructuredContentApi

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val apiRepository: ApiRepository
) : ViewModel() {

    /**
     * Read once at construction. Null means there is nothing to load, and both init and retry
     * check this before calling loadMessages, which is what keeps the !! there from failing.
     */
    private val sessionId: String? = savedStateHandle.get<String>("sessionId")

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages

    /**
     * Starts true so the screen shows loading before init has decided what to do.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _title = MutableStateFlow("Chat")
    val title: StateFlow<String?> = _title

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    init {
        if (sessionId != null) {
            loadMessages()
        } else {
            _loading.value = false
        }
    }

    /**
     * Yields a StructuredContent only when the DTO exists and has both a non-empty type and at
     * least one item. For example, a type "list" with zero items gives null.
     */
    private fun parseStructuredContent(dto: StructuredContentApi?): StructuredContent? {
        if (dto == null) return null
        if (dto.type.isEmpty() || dto.items.isEmpty()) return null
        return StructuredContent(type = dto.type, title = dto.title, items = dto.items)
    }

    /** Loads the session's messages again (the error screen's Retry). */
    fun retry() {
        if (sessionId != null) loadMessages()
    }

    private fun loadMessages() {
        Q_2.i(this).launch {
            // Both are reset before the request, so a retry after a failure hides the old error
            // while it loads.
            _loading.value = true
            _error.value = null

            try {
                _messages.value = apiRepository.getSessionMessages(sessionId!!).map {
                    ChatMessage(
                        id = it.id,
                        role = it.role,
                        content = it.content,
                        structured_content = parseStructuredContent(it.structured_content)
                    )
                }
            } catch (e: Exception) {
                // The exception's own message is used when it has one; otherwise the fixed
                // fallback text is shown.
                _error.value = e.message ?: "Failed to load messages"
                // Emptied so an error is never shown next to a list from an earlier load.
                _messages.value = emptyList()
            } finally {
                // In finally so loading ends on success and failure alike.
                _loading.value = false
            }
        }
    }
}
