package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys; every field defaults to null, so callers pass any subset.
 */
@Serializable
data class AccountUpdateRequest(
    val display_name: String? = null,
    val assistant_name: String? = null,
    val occupation: String? = null,
    val communication_style: String? = null,
    val preferred_language: String? = null,
    val preferred_voice: String? = null,
) {
    /** The form the assistant's own commands use: a new assistant name or a communication style. */
    constructor(name: String? = null, communicationStyle: String? = null) :
        this(assistant_name = name, communication_style = communicationStyle)
}
