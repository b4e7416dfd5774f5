package app.obralor.assistant.data

import kotlinx.serialization.json.Json

private val json = Json {
    // Extra keys in responses are skipped instead of failing decoding.
    ignoreUnknownKeys = true
}
