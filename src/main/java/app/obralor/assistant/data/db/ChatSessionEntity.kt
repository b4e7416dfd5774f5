/*
 * Room row for the chat_sessions table, keyed by a string id; the start time defaults to creation
 * millis.
 */
package app.obralor.assistant.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_sessions")
data class ChatSessionEntity(
    @PrimaryKey val id: String,
    val startedAt: Long = System.currentTimeMillis(),
    val endedAt: Long? = null,
    val summary: String? = null,
    val messageCount: Int = 0
)
