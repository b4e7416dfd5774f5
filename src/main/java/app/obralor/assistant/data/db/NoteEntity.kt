/*
 * Room row for the notes table; the items column holds a JSON array string defaulting to empty,
 * and the timestamps default to creation millis.
 */
package app.obralor.assistant.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey val id: String,
    val type: String = "checklist",
    val title: String = "",
    val items: String = "[]",            // JSON array
    val checked: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
