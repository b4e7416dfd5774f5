package app.obralor.assistant.data

import app.obralor.assistant.data.db.ChatMessageDao
import app.obralor.assistant.data.db.ChatMessageEntity
import app.obralor.assistant.data.db.ChatSessionDao
import app.obralor.assistant.data.db.ChatSessionEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LocalChatRepository(
    private val messageDao: ChatMessageDao,
    private val sessionDao: ChatSessionDao
) {
    /**
     * Stored JSON with fields unknown to the current classes still decodes instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // ── Save a single message ────────────────────────────────────────────────

    suspend fun saveMessage(msg: ChatMessage, sessionId: String) {
        // Null structured content or tool actions become null columns, so reading back yields null
        // rather than an empty value.
        val entity = ChatMessageEntity(
            id                = msg.id,
            sessionId         = sessionId,
            role              = msg.role,
            content           = msg.content,
            spokenText        = msg.spokenText,
            // Serializer is looked up through the Json module at runtime
            structuredJson    = msg.structuredContent?.let { json.encodeToString<StructuredContent>(it) },
            toolActionsJson   = msg.toolActions?.let { json.encodeToString(ListSerializer(ToolActionApi.serializer()), it) },
            failed            = msg.failed,
            timestamp         = msg.timestamp
        )
        // The message count is bumped only after the insert returns; if the insert throws, the
        // count stays unchanged.
        messageDao.insert(entity)
        sessionDao.incrementMessageCount(sessionId)
    }

    /**
     * Saves one exchange, the user's text and the reply, under sessionId ("pending" until the
     * server has named a session, as for other unsent turns).
     */
    suspend fun appendTurn(userText: String, reply: String, sessionId: String = "pending") {
        ensureSession(sessionId)
        saveMessage(ChatMessage(role = "user", content = userText), sessionId)
        saveMessage(ChatMessage(role = "assistant", content = reply), sessionId)
    }

    // ── Persist session lifecycle ────────────────────────────────────────────

    /** Creates the session if it does not exist yet. */
    suspend fun ensureSession(sessionId: String) {
        if (sessionDao.getById(sessionId) == null) {
            sessionDao.insert(ChatSessionEntity(id = sessionId))
        }
    }

    // ── Load recent chat history ─────────────────────────────────────────────

    /**
     * Returns up to `limit` of the most recent messages.
     */
    suspend fun getRecentMessages(limit: Int = 50): List<ChatMessage> =
        messageDao.getRecent(limit).map { it.toChatMessage() }

    // ── Mark a message as failed ─────────────────────────────────────────────

    suspend fun markFailed(messageId: String) {
        messageDao.updateFailed(messageId, true)
    }

    // ── Session history ──────────────────────────────────────────────────────

    suspend fun getSessionMessages(sessionId: String): List<ChatMessage> =
        messageDao.getBySessionId(sessionId).map { it.toChatMessage() }

    suspend fun getRecentSessions(limit: Int = 20) =
        sessionDao.getRecent(limit)

    // ── Mapping ──────────────────────────────────────────────────────────────

    private fun ChatMessageEntity.toChatMessage() = ChatMessage(
        id            = id,
        role          = role,
        content       = content,
        spokenText    = spokenText,
        structuredContent = structuredJson?.let {
            // A row whose stored JSON no longer decodes still loads, just without structured
            // content, so one bad row cannot fail the whole list.
            try { json.decodeFromString<StructuredContent>(it) } catch (_: Exception) { null }
        },
        toolActions   = toolActionsJson?.let {
            // Same fallback: undecodable tool actions become null instead of aborting the load.
            try { json.decodeFromString(ListSerializer(ToolActionApi.serializer()), it) } catch (_: Exception) { null }
        },
        failed        = failed,
        timestamp     = timestamp
    )
}
