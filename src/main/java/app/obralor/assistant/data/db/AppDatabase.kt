package app.obralor.assistant.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The app's Room database: notes, chat sessions and chat messages. The implementation is
 * AppDatabase_Impl (Room's generated form, written out in the tree).
 */
@Database(
    entities = [NoteEntity::class, ChatSessionEntity::class, ChatMessageEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteDao
    abstract fun chatMessageDao(): ChatMessageDao
    abstract fun chatSessionDao(): ChatSessionDao
}
