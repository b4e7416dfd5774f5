package app.avatar.ui

import android.util.Log

/**
 * Resumes the active chat session and loads its history: local DB first,
 * then the server if the local history is empty. When the check fails,
 * falls back to the recent messages stored locally.
 */
class SessionLoader(private val viewModel: ChatViewModel) {

    suspend fun load() {
        try {
            val activeSession = viewModel.apiRepository.getActiveSession()
            // With no active session the current messages are left as they are and nothing else is
            // loaded.
            if (activeSession == null) {
                Log.d("CHAT", "No active session to resume, starting fresh")
                return
            }
            // The session is resumed before any history is loaded, so a failure here skips both
            // history sources and goes to the offline fallback.
            viewModel.chatRepository.resumeSession(activeSession.id)
            Log.d("CHAT", "Resumed session ${activeSession.id} (${activeSession.message_count} msgs)")

            // Load history: local DB first, then server if local is empty
            val localMsgs = try {
                viewModel.localChatRepository.getSessionMessages(activeSession.id)
            } catch (_: Exception) { emptyList() }

            if (localMsgs.isNotEmpty()) {
                viewModel.messages.value = localMsgs
                Log.d("CHAT", "Loaded ${localMsgs.size} messages from local DB")
            } else {
                val serverMsgs = viewModel.apiRepository.getSessionMessages(activeSession.id)
                viewModel.messages.value = serverMsgs.map { msg ->
                    val sc = msg.structured_content
                    app.obralor.assistant.data.ChatMessage(
                        id = msg.id,
                        role = msg.role,
                        content = msg.content,
                        structuredContent = if (sc != null && sc.type.isNotEmpty() && sc.items.isNotEmpty()) {
                            app.obralor.assistant.data.StructuredContent(
                                type = sc.type,
                                title = sc.title,
                                items = sc.items,
                            )
                        } else null,
                    )
                }
                Log.d("CHAT", "Loaded ${serverMsgs.size} messages from server")
            }
        } catch (e: Exception) {
            Log.w("CHAT", "Failed to check active session: ${e.message}")
            // Offline fallback: show recent messages from the local DB
            loadOfflineFallback()
        }
    }

    private suspend fun loadOfflineFallback() {
        try {
            val recent = viewModel.localChatRepository.getRecentMessages(30)
            // An empty or failing local read leaves the messages unchanged.
            if (recent.isNotEmpty()) {
                viewModel.messages.value = recent
                Log.d("CHAT", "Loaded ${recent.size} recent messages from local DB (offline fallback)")
            }
        } catch (_: Exception) {}
    }
}
