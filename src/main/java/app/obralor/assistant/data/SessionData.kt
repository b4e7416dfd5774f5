/*
 * Describes one session as a serializable record whose snake_case property names are also its
 * serialized keys.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * Only id is required; any missing field decodes to null or zero.
 */
@Serializable
data class SessionData(
    val id: String,
    val title: String? = null,
    val started_at: String? = null,
    val ended_at: String? = null,
    val message_count: Int = 0,
    val last_message_at: String? = null,
    val summary: String? = null,
)
