/*
 * Declares the Room queries for chat sessions: a lookup by id, an insert that leaves existing rows
 * as they are, a per-session message counter, and the newest sessions by start time.
 */
package app.obralor.assistant.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatSessionDao {
    @Query("SELECT * FROM chat_sessions WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): ChatSessionEntity?

    /**
     * An existing session with the same id is kept as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(session: ChatSessionEntity)

    /**
     * An id with no session row updates nothing and raises no error.
     */
    @Query("UPDATE chat_sessions SET messageCount = messageCount + 1 WHERE id = :sessionId")
    suspend fun incrementMessageCount(sessionId: String)

    /**
     * Newest first.
     */
    @Query("SELECT * FROM chat_sessions ORDER BY startedAt DESC LIMIT :limit")
    suspend fun getRecent(limit: Int): List<ChatSessionEntity>
}
