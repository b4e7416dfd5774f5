package app.obralor.assistant.data

import java.util.UUID

/**
 * Unless given, each message gets a fresh random id and creation time.
 */
data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val role: String,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
    val failed: Boolean = false,
    val structuredContent: StructuredContent? = null,
    val spokenText: String? = null,
    val toolActions: List<ToolActionApi>? = null,
)
