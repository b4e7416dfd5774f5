/*
 * Serializable record of a type, title, list of item strings and an optional note_id; every field
 * has a default, so decoding tolerates missing keys.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class StructuredContentApi(
    val type: String = "",
    val title: String = "",
    val items: List<String> = emptyList(),
    val note_id: String? = null
)
