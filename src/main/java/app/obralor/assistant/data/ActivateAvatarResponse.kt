/*
 * Holds the server's reply to activating an avatar pack: status and pack id.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class ActivateAvatarResponse(val status: String, val pack_id: String)
