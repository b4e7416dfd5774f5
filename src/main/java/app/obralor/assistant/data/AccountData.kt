package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * The account as GET/PATCH /account return it. Property names are the JSON keys; absent keys
 * decode as null.
 */
@Serializable
data class AccountData(
    val display_name: String? = null,
    val assistant_name: String? = null,
    val occupation: String? = null,
    val communication_style: String? = null,
    val preferred_language: String? = null,
    val preferred_voice: String? = null,
    val avatar_id: String? = null,
    val avatar_animation_url: String? = null,
)
