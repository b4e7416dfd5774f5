/*
 * Describes one avatar pack as a kotlinx.serialization record; when decoding, only id and name
 * must be present.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * The snake_case property names serve as the serialized keys unchanged.
 */
@Serializable
data class AvatarPackData(
    val id: String,
    val name: String,
    val description: String? = null,
    val is_default: Boolean = false,
    val is_free: Boolean = true,
    val sort_order: Int = 0
)
