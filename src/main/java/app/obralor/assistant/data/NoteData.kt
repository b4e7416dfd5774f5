package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/** Data model for a note. */

@Serializable
data class NoteData(
    val id: String,
    val type: String = "checklist",
    val title: String = "",
    val items: List<String> = emptyList(),
    val checked: List<Boolean>? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
)
