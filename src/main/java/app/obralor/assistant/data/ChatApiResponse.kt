/*
 * Serializable chat reply: reply and session_id are required, and the other three fields default
 * to null when absent.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatApiResponse(
    val reply: String,
    val session_id: String,
    val spoken_text: String? = null,
    val structured_content: StructuredContentApi? = null,
    val tool_actions: List<ToolActionApi>? = null
)
