/*
 * Declares the Room queries for stored chat messages. Writes replace a row by id, the failed flag
 * is set by id, and reads return rows in ascending timestamp order, either across all sessions or
 * for one session.
 */
package app.obralor.assistant.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: ChatMessageEntity)

    /**
     * The newest `limit` messages, returned oldest first so they read as a conversation.
     */
    @Query("SELECT * FROM (SELECT * FROM chat_messages ORDER BY timestamp DESC LIMIT :limit) ORDER BY timestamp ASC")
    suspend fun getRecent(limit: Int): List<ChatMessageEntity>

    /**
     * An id that matches no row changes nothing and raises no error.
     */
    @Query("UPDATE chat_messages SET failed = :failed WHERE id = :id")
    suspend fun updateFailed(id: String, failed: Boolean)

    @Query("SELECT * FROM chat_messages WHERE sessionId = :sessionId ORDER BY timestamp ASC")
    suspend fun getBySessionId(sessionId: String): List<ChatMessageEntity>
}
