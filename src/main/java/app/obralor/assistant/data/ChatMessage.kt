/*
 * Holds one chat bubble's data, either the user's or the assistant's. Each message gets a random
 * UUID id and the current time unless the caller supplies them.
 */
package app.obralor.assistant.data

import java.util.UUID

/**
 * role is compared as plain text; ChatRepository builds replies with role "assistant". The
 * nullable fields stay null for plain text replies.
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
) {
    /** The form the past-session transcript builds messages with (snake_case, as its DTOs). */
    constructor(id: String, role: String, content: String, structured_content: StructuredContent?) :
        this(id = id, role = role, content = content, structuredContent = structured_content)
}
