/*
 * Carries one past chat message as a role and its text.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class HistoryMessage(
    val role: String,
    val content: String
)
