/*
 * Serializable chat-turn payload: only message is required, while input_type defaults to "text",
 * timezone defaults to "UTC" and the remaining fields default to null.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatApiRequest(
    val message: String,
    val session_id: String? = null,
    val input_type: String = "text",
    val image_base64: String? = null,
    val timezone: String = "UTC",
    val local_datetime: String? = null,
    val slots: Map<String, String>? = null,
    val history: List<HistoryMessage>? = null,
    val user_city: String? = null
)
