package app.obralor.assistant.data

import kotlinx.serialization.Serializable

/**
 * Property names are serialized as written, so they form the JSON keys.
 */
@Serializable
data class FeedbackSubmitRequest(
    val message: String,
    val feedback_type: String = "general",
    val rating: Int? = null,
    val app_version: String? = null,
    val device_model: String? = null,
    val android_version: String? = null
) {
    /** The form the spoken-feedback command uses: the text, where it came from, the device. */
    constructor(content: String, source: String, deviceVersion: String?, deviceModel: String?) :
        this(message = content, feedback_type = source, device_model = deviceModel, android_version = deviceVersion)
}
