package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a request can carry only the settings being changed.
 */
@Serializable
data class SettingsUpdateRequest(
    val theme: String? = null,
    val tts_enabled: Boolean? = null,
    val tts_speed: Float? = null,
    val voice_input_enabled: Boolean? = null,
    val notifications_enabled: Boolean? = null
) {
    /** The form the voice commands use to switch spoken replies on or off. */
    constructor(ttsEnabled: Boolean?) : this(tts_enabled = ttsEnabled)
}
