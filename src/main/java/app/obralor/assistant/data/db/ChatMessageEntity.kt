package app.obralor.assistant.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One chat message kept on the device. structuredJson and toolActionsJson hold the serialized
 * structured content and tool actions, or null when the message has none.
 */
@Entity(tableName = "chat_messages", indices = [Index(value = ["sessionId"])])
data class ChatMessageEntity(
    @PrimaryKey val id: String,
    val sessionId: String,
    val role: String,
    val content: String,
    val spokenText: String?,
    val structuredJson: String?,
    val toolActionsJson: String?,
    val failed: Boolean,
    val timestamp: Long
)
