/*
 * Serializable record of a tool name with optional JSON object args and result; all fields default
 * when their keys are absent.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ToolActionApi(
    val tool: String = "",
    val args: JsonObject? = null,
    val result: JsonObject? = null
)
