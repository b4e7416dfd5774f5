package app.obralor.assistant.data

import android.util.Log
import java.net.UnknownHostException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// ---------------------------------------------------------------------------
// Shared JSON instance for deserializing API responses
// ---------------------------------------------------------------------------

private val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/**
 * Always throws. Returning Nothing lets callers use it where a value is expected.
 */
internal fun classifyAndThrowNetworkError(e: Exception): Nothing = when {
    // Host-resolution failures are checked first, so an offline device maps to
    // NoInternetException. Message checks ignore case.
    e is java.net.UnknownHostException ||
    e.cause is java.net.UnknownHostException ||
    (e.message ?: "").lowercase().contains("unable to resolve host") ||
    (e.message ?: "").lowercase().contains("no address associated") ||
    (e.message ?: "").lowercase().contains("network is unreachable") ->
        throw NoInternetException()

    (e.message ?: "").lowercase().contains("connect") ||
    (e.message ?: "").lowercase().contains("timeout") ||
    (e.message ?: "").lowercase().contains("refused") ->
        throw ServiceUnavailableException("Cannot reach server")

    else ->
        throw ServiceUnavailableException("Network error: ${e.message}")
}

/**
 * Parses one JSON line of the stream into a [StreamEvent]; returns null for
 * unknown types, incomplete events or unparsable input.
 */
internal fun parseStreamEvent(line: String): StreamEvent? {
    return try {
        val obj = json.parseToJsonElement(line).jsonObject
        when (obj["type"]?.jsonPrimitive?.content) {
            "sentence" -> {
                // A sentence event without text is dropped.
                val text = obj["text"]?.jsonPrimitive?.content ?: return null
                // A missing or non-integer index falls back to 0.
                val index = obj["index"]?.jsonPrimitive?.intOrNull ?: 0
                StreamEvent.Sentence(text, index)
            }

            "error" -> StreamEvent.Error(obj["message"]?.jsonPrimitive?.content ?: "Unknown error")

            "done" -> {
                val structured = obj["structured_content"]?.let {
                    // Non-object values are ignored. An object that fails to decode throws, and
                    // the whole event is discarded.
                    if (it is JsonObject) json.decodeFromJsonElement(StructuredContentApi.serializer(), it) else null
                }
                val toolActions = obj["tool_actions"]?.let { element ->
                    if (element is JsonArray) {
                        // Non-object array entries are skipped instead of failing the event.
                        element.mapNotNull { item ->
                            if (item is JsonObject) json.decodeFromJsonElement(ToolActionApi.serializer(), item) else null
                        }
                    } else {
                        null
                    }
                }
                // A missing full_text or session_id becomes an empty string, not null.
                val fullText = obj["full_text"]?.jsonPrimitive?.content ?: ""
                val sessionId = obj["session_id"]?.jsonPrimitive?.content ?: ""
                val spokenText = obj["spoken_text"]?.jsonPrimitive?.content
                StreamEvent.Done(fullText, sessionId, structured, spokenText, toolActions)
            }

            else -> null
        }
    } catch (e: Exception) {
        // A bad line is logged and yields null, so the caller can skip it.
        Log.w("STREAM", "Failed to parse stream event: ${e.message}")
        null
    }
}
