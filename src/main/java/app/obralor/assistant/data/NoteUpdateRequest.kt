/*
 * Serializable note-update payload; each field defaults to null, so any subset may be set.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class NoteUpdateRequest(
    val title: String? = null,
    val items: List<String>? = null,
    val checked: List<Boolean>? = null,
)
