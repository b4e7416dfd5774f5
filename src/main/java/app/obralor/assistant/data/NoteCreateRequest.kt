/*
 * Serializable note-creation payload; each omitted field defaults to an empty, untitled note.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class NoteCreateRequest(
    val type: String = "note",
    val title: String = "",
    val items: List<String> = emptyList(),
)
