/*
 * Serializable content with a type, a title and a list of items, plus optional checked flags and a
 * note id.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class StructuredContent(
    val type: String,
    val title: String,
    val items: List<String>,
    val checked: List<Boolean>? = null,
    val noteId: String? = null
)
