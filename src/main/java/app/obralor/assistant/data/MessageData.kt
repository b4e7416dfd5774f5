/*
 * A serializable chat message record; created_at and structured_content may be absent and default
 * to null.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class MessageData(
    val id: String,
    val role: String,
    val content: String,
    val created_at: String? = null,
    val structured_content: StructuredContentApi? = null
)
