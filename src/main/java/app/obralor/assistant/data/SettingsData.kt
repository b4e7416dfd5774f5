/*
 * Holds user preferences for theme, text-to-speech, voice input and notifications.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to these values.
 */
@Serializable
data class SettingsData(
    val theme: String = "light",
    val tts_enabled: Boolean = true,
    val tts_speed: Float = 1.0f,
    val voice_input_enabled: Boolean = true,
    val notifications_enabled: Boolean = true,
)
