/*
 * Stores notes through NoteDao, writing each note's item and checked lists as JSON array strings
 * and turning rows back into NoteData on read through toNoteData. Every write stamps updatedAt
 * with the current time. upsertNote keeps the createdAt of a row that already exists.
 */
package app.obralor.assistant.data

import app.obralor.assistant.data.db.NoteDao
import app.obralor.assistant.data.db.NoteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Local note repository — all CRUD against the notes table via [NoteDao].
 */
class LocalNoteRepository(private val noteDao: NoteDao) {

    private val json = Json { ignoreUnknownKeys = true }

    // Notes

    fun observeNotes(): Flow<List<NoteData>> =
        noteDao.observeAll().map { list -> list.map { it.toNoteData() } }

    suspend fun getNotes(): List<NoteData> =
        noteDao.getAll().map { it.toNoteData() }

    /**
     * One line per note, newest first: the title, then the items after a colon. Null when there
     * are no notes.
     */
    suspend fun getSummary(): String? {
        val notes = getNotes()
        if (notes.isEmpty()) return null
        // For example, a note titled Shopping with items milk and eggs becomes "Shopping: milk,
        // eggs", and a note with no items is just its title.
        return notes.joinToString("\n") { note ->
            if (note.items.isEmpty()) note.title else "${note.title}: ${note.items.joinToString(", ")}"
        }
    }

    suspend fun createNote(type: String, title: String, items: List<String>): String {
        // A random UUID string becomes the row id and is returned to the caller. The checked
        // column is left at the entity's default.
        val id = UUID.randomUUID().toString()
        noteDao.insert(
            NoteEntity(
                id = id,
                type = type,
                title = title,
                items = encodeStrings(items)
            )
        )
        return id
    }

    suspend fun updateChecked(noteId: String, checked: List<Boolean>) {
        // An unknown id makes this return without writing anything.
        val entity = noteDao.getById(noteId) ?: return
        // Only checked and updatedAt change; every other column is copied from the fetched row.
        noteDao.update(
            entity.copy(
                checked = encodeBools(checked),
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun deleteNote(noteId: String) {
        noteDao.deleteById(noteId)
    }

    suspend fun upsertNote(id: String, type: String, title: String, items: List<String>, checked: List<Boolean>? = null) {
        // The row is fetched only to carry its createdAt over. A missing row gets the current
        // time, and a null checked argument stores null even if the old row had values.
        val existing = noteDao.getById(id)
        noteDao.insert(
            NoteEntity(
                id = id,
                type = type,
                title = title,
                items = encodeStrings(items),
                checked = checked?.let { encodeBools(it) },
                createdAt = existing?.createdAt ?: System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    // Mapping

    fun NoteEntity.toNoteData() = NoteData(
        id = id,
        type = type,
        title = title,
        items = decodeStrings(items),
        checked = checked?.let { decodeBools(it) }
    )

    // Serialization

    private fun encodeStrings(list: List<String>): String =
        json.encodeToString(ListSerializer(kotlinx.serialization.serializer<String>()), list)

    /**
     * Malformed text decodes to an empty list instead of throwing, so one bad row cannot fail a
     * whole list mapping.
     */
    private fun decodeStrings(s: String): List<String> = try {
        json.decodeFromString(ListSerializer(kotlinx.serialization.serializer<String>()), s)
    } catch (_: Exception) { emptyList() }

    private fun encodeBools(list: List<Boolean>): String =
        json.encodeToString(ListSerializer(kotlinx.serialization.serializer<Boolean>()), list)

    /**
     * Works like decodeStrings: unreadable stored flags become an empty list.
     */
    private fun decodeBools(s: String): List<Boolean> = try {
        json.decodeFromString(ListSerializer(kotlinx.serialization.serializer<Boolean>()), s)
    } catch (_: Exception) { emptyList() }
}
