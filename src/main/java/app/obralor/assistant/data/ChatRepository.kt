/*
 * Talks to the chat backend for the signed-in user. It gets a bearer token from the Supabase auth
 * session and posts chat requests either as one blocking call or as a line-delimited JSON stream.
 * Failures become NoInternetException, ServiceUnavailableException, SessionExpiredException or
 * IllegalStateException. Stream lines pass through parseStreamEvent into StreamEvent values. Both
 * chat paths send currentSessionId and overwrite it with the id in each reply, so consecutive
 * messages share a session until clearSession or resumeSession changes it. Device settings go
 * through the given SharedPreferences, and onboarding status is read from the profiles table via
 * Postgrest.
 */
package app.obralor.assistant.data

import android.content.SharedPreferences
import android.util.Log
import app.agent.AgentSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.readUTF8Line
import java.net.UnknownHostException
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// ---------------------------------------------------------------------------
// Shared JSON instance for deserializing API responses
// ---------------------------------------------------------------------------

private val json = Json {
    // Keys the server adds that the DTOs lack are skipped instead of failing the whole decode.
    ignoreUnknownKeys = true
    // Request properties left at their defaults, such as null fields, are still written into the
    // JSON body.
    encodeDefaults = true
}

/**
 * Never returns; it maps a transport exception to an app exception. It checks the type, then the
 * cause, then lowercase substrings of the message, with a null message treated as "". The
 * no-internet checks run first. So UnknownHostException, or a message containing "network is
 * unreachable", gives NoInternetException. "connect timed out" gives
 * ServiceUnavailableException("Cannot reach server"). Anything else keeps its message as "Network
 * error: …".
 */
internal fun classifyAndThrowNetworkError(e: Exception): Nothing = when {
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
        val eventJson = json.parseToJsonElement(line).jsonObject
        // A missing "type" key also reaches the else branch and yields null. A "type" that is an
        // object or array throws inside jsonPrimitive, and the catch below turns that into null.
        when (eventJson["type"]?.jsonPrimitive?.content) {
            "sentence" -> {
                // A sentence without text is dropped entirely. A missing or non-integer index
                // falls back to 0.
                val text = eventJson["text"]?.jsonPrimitive?.content ?: return null
                val index = eventJson["index"]?.jsonPrimitive?.intOrNull ?: 0
                StreamEvent.Sentence(text, index)
            }

            "error" -> StreamEvent.Error(eventJson["message"]?.jsonPrimitive?.content ?: "Unknown error")

            "done" -> {
                // Only a JSON object is decoded, so a JSON null or any other kind leaves
                // structured as null. An object that fails to decode throws, and the whole done
                // event becomes null.
                val structured = eventJson["structured_content"]?.let {
                    if (it is JsonObject) json.decodeFromJsonElement(StructuredContentApi.serializer(), it) else null
                }
                val toolActions = eventJson["tool_actions"]?.let { element ->
                    if (element is JsonArray) {
                        // Entries in tool_actions that are not objects are skipped one by one. A
                        // single object that fails to decode still drops the whole event through
                        // the catch.
                        element.mapNotNull { item ->
                            if (item is JsonObject) json.decodeFromJsonElement(ToolActionApi.serializer(), item) else null
                        }
                    } else {
                        null
                    }
                }
                // A missing full_text or session_id becomes "". The stream path then stores that
                // "" as the current session id.
                val fullText = eventJson["full_text"]?.jsonPrimitive?.content ?: ""
                val sessionId = eventJson["session_id"]?.jsonPrimitive?.content ?: ""
                // A JSON null spoken_text stays null rather than becoming the text "null".
                val spokenText = eventJson["spoken_text"]?.jsonPrimitive?.contentOrNull
                StreamEvent.Done(fullText, sessionId, structured, spokenText, toolActions)
            }

            else -> null
        }
    } catch (e: Exception) {
        // Every parse failure becomes null, so the stream loop skips the line instead of ending
        // the stream.
        Log.w("STREAM", "Failed to parse stream event: ${e.message}")
        null
    }
}

/**
 * baseUrl is joined to paths such as "/chat" and "/onboarding/complete" by plain string
 * concatenation.
 */
class ChatRepository(
    private val supabase: SupabaseClient,
    private val baseUrl: String,
    private val prefs: SharedPreferences,
) {

    /**
     * Timeouts are in milliseconds: 10 s to connect, and 30 s of socket inactivity for the
     * one-shot requests.
     */
    private val httpClient = HttpClient(Android) {
        engine {
            connectTimeout = 10_000
            socketTimeout = 30_000
        }
    }

    /**
     * A separate client lets the stream wait up to 90 s between lines without changing the 30 s
     * limit of the other calls.
     */
    private val streamHttpClient = HttpClient(Android) {
        engine {
            connectTimeout = 10_000
            socketTimeout = 90_000  // longer idle timeout for the streaming endpoint
        }
    }

    /**
     * A null id is sent as a null session_id. Both chat methods replace it with the id returned by
     * the server.
     */
    var currentSessionId: String? = null
        private set

    suspend fun getAccessToken(): String? =
        supabase.auth.currentAccessTokenOrNull()

    /**
     * Selects the profiles rows whose id equals the current user id, using "" when nobody is
     * signed in, and reads onboarding_completed from the first row. No row makes first() throw;
     * that, like any query failure, yields false.
     */
    suspend fun isOnboarded(): Boolean = try {
        val profile = supabase.postgrest.from("profiles")
            .select { filter { eq("id", supabase.auth.currentUserOrNull()?.id ?: "") } }
            .decodeList<ProfileCheck>()
        profile.first().onboarding_completed
    } catch (e: Exception) {
        Log.w("AUTH", "isOnboarded check failed: ${e.message}")
        false
    }

    // ── POST /api/onboarding/complete ────────────────────────────────────────

    suspend fun completeOnboarding(request: OnboardingApiRequest) {
        // Unlike sendMessage, no reload or refresh is tried; a missing token fails at once.
        val token = supabase.auth.currentAccessTokenOrNull()
            ?: throw IllegalStateException("Not authenticated")

        val response: HttpResponse = try {
            httpClient.post("$baseUrl/onboarding/complete") {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(json.encodeToString(OnboardingApiRequest.serializer(), request))
            }
        } catch (e: Exception) {
            Log.e("API", "POST /onboarding/complete failed: ${e.message}")
            // Transport failures here are not passed through classifyAndThrowNetworkError. They
            // surface as IllegalStateException carrying the original message.
            throw IllegalStateException("Network error: ${e.message}")
        }

        // 401 gets its own message; any other status outside 200..299 reports its code, e.g.
        // "Onboarding failed (500)".
        if (response.status.value == 401) throw IllegalStateException("Session expired. Please log in again.")
        if (response.status.value !in 200..299) {
            throw IllegalStateException("Onboarding failed (${response.status.value})")
        }
    }

    fun clearSession() {
        currentSessionId = null
    }

    fun resumeSession(sessionId: String) {
        currentSessionId = sessionId
    }

    // ── Settings kept on the device ──────────────────────────────────────────

    /** The session id stored on the device, or null when none is stored. */
    fun loadSession(): String? = prefs.getString("session_id", null)

    /** The stored life state, or null when none is stored. */
    fun loadLifeState(): String? = prefs.getString("life_state", null)

    /** The stored agent settings, or null when none are stored. */
    fun loadSettingsState(): AgentSettings? =
        prefs.getString("agent_settings", null)?.let { json.decodeFromString(AgentSettings.serializer(), it) }

    /** The cached city name; "" when no city is cached. */
    fun loadCachedCity(): String = prefs.getString("cached_city", null) ?: ""

    /** Stores one setting by key (style, tts_enabled, theme, notifications, assistant_name). */
    fun saveSetting(key: String, value: String) {
        // apply() makes the value visible to later reads of this SharedPreferences at once and
        // writes it to disk in the background.
        prefs.edit().putString(key, value).apply()
    }

    // ── POST /api/chat ───────────────────────────────────────────────────────

    @Throws(ServiceUnavailableException::class, SessionExpiredException::class)
    suspend fun sendMessage(
        text: String,
        inputType: String = "text",
        imageBase64: String? = null,
        fallbackToken: String? = null,
        slots: Map<String, String>? = null,
        history: List<HistoryMessage>? = null,
        userCity: String? = null
    ): ChatMessage {
        // The token is recovered in a fixed order: current session, then reload from storage, then
        // refresh, then the caller's fallback token. Each step runs only while token is still
        // null, and a failing step is swallowed so the next one is tried.
        var token = supabase.auth.currentAccessTokenOrNull()

        // If no token, try re-loading session from storage
        if (token == null) {
            try {
                supabase.auth.loadFromStorage()
                token = supabase.auth.currentAccessTokenOrNull()
            } catch (_: Exception) {}
        }
        // Try full token refresh
        if (token == null) {
            try {
                supabase.auth.refreshCurrentSession()
                token = supabase.auth.currentAccessTokenOrNull()
            } catch (_: Exception) {}
        }
        // Last resort: use the token saved before the camera opened
        if (token == null && fallbackToken != null) {
            // The fallback token is sent as it is. If the server rejects it, the 401 below turns
            // into SessionExpiredException.
            token = fallbackToken
            android.util.Log.d("API", "Using fallback token saved before camera")
        }
        // If still no token, give up
        if (token == null) {
            throw IllegalStateException("Not authenticated")
        }

        // timezone is the device zone id. local_datetime is LocalDateTime.toString(), an ISO-8601
        // local date-time without an offset.
        val body = ChatApiRequest(
            message     = text,
            session_id  = currentSessionId,
            input_type  = inputType,
            image_base64 = imageBase64,
            timezone    = TimeZone.getDefault().id,
            local_datetime = java.time.LocalDateTime.now().toString(),
            slots       = slots,
            history     = history,
            user_city   = userCity
        )

        val response: HttpResponse = try {
            httpClient.post("$baseUrl/chat") {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(json.encodeToString(ChatApiRequest.serializer(), body))
            }
        } catch (e: Exception) {
            android.util.Log.e("API", "POST /chat failed: ${e::class.simpleName} — ${e.message}")
            classifyAndThrowNetworkError(e)
        }

        if (response.status.value == 401) {
            Log.w("AUTH", "Chat returned 401 — token may be expired")
            throw SessionExpiredException()
        }
        // 503 is checked before the general 5xx branch so that it keeps its own message. Any other
        // 5xx reports its code, e.g. 502 gives "Server error (502)".
        if (response.status.value == 503) {
            Log.w("API", "POST /chat returned 503 (service temporarily unavailable)")
            throw ServiceUnavailableException("Service temporarily unavailable")
        }
        if (response.status.value in 500..599) {
            Log.e("API", "POST /chat returned ${response.status}")
            throw ServiceUnavailableException("Server error (${response.status.value})")
        }
        // Remaining non-2xx codes, e.g. 400 or 404, become IllegalStateException rather than the
        // service or session exceptions.
        if (response.status.value !in 200..299) {
            Log.e("API", "POST /chat returned ${response.status}")
            throw IllegalStateException("Request error (${response.status.value})")
        }

        val responseText = response.bodyAsText()
        val apiResp = json.decodeFromString(ChatApiResponse.serializer(), responseText)

        // The next sendMessage or stream request continues under the session id from this reply.
        currentSessionId = apiResp.session_id

        val sc = apiResp.structured_content
        if (sc != null) {
            Log.d("CHAT", "API structured_content: type=${sc.type}, items=${sc.items.size}, title=${sc.title}")
        }
        // A non-empty type with items is kept with those items. A "note" with no items is kept
        // when it has a title. Anything else is dropped. Example: type "note", items empty, title
        // "Shopping" gives a note with empty items; type "list" with empty items gives null.
        val structuredContent = when {
            sc != null && sc.type.isNotEmpty() && sc.items.isNotEmpty() -> {
                StructuredContent(
                    type = sc.type,
                    title = sc.title,
                    items = sc.items,
                    noteId = sc.note_id
                )
            }
            sc != null && sc.type == "note" && sc.title.isNotEmpty() -> {
                StructuredContent(
                    type = sc.type,
                    title = sc.title,
                    items = emptyList(),
                    noteId = sc.note_id
                )
            }
            else -> null
        }
        Log.d("CHAT", "Parsed structuredContent: ${structuredContent?.type ?: "null"}, spokenText: ${apiResp.spoken_text ?: "null"}")
        // The new message gets a fresh UUID id and the current timestamp from ChatMessage's
        // defaults.
        return ChatMessage(
            role = "assistant",
            content = apiResp.reply,
            spokenText = apiResp.spoken_text,
            structuredContent = structuredContent,
            toolActions = apiResp.tool_actions,
        )
    }

    // ── POST /api/chat/stream ────────────────────────────────────────────────

    fun sendMessageStream(
        text: String,
        inputType: String = "voice",
        slots: Map<String, String>? = null,
        history: List<HistoryMessage>? = null,
        userCity: String? = null
    ): Flow<StreamEvent> = flow {
        // The flow is cold, so nothing is sent until it is collected, and each collection sends a
        // new request. Only a refresh is tried here, with no storage reload and no fallback token.
        var token = supabase.auth.currentAccessTokenOrNull()
        if (token == null) {
            try {
                supabase.auth.refreshCurrentSession()
                token = supabase.auth.currentAccessTokenOrNull()
            } catch (_: Exception) {}
        }
        if (token == null) throw IllegalStateException("Not authenticated")

        // No image_base64 is set, so it keeps its default. inputType defaults to "voice" on this
        // path.
        val body = ChatApiRequest(
            message     = text,
            session_id  = currentSessionId,
            input_type  = inputType,
            timezone    = TimeZone.getDefault().id,
            local_datetime = java.time.LocalDateTime.now().toString(),
            slots       = slots,
            history     = history,
            user_city   = userCity
        )

        val bodyStr = json.encodeToString(ChatApiRequest.serializer(), body)
        Log.d("API", "Stream request history=${body.history?.size ?: 0} body=${bodyStr.length} chars")

        try {
            // preparePost with execute keeps the response open while the block runs. The body is
            // then read line by line as it arrives instead of being buffered first.
            streamHttpClient.preparePost("$baseUrl/chat/stream") {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(bodyStr)
            }.execute { response ->
                if (response.status.value == 401) throw SessionExpiredException()
                // Only 401 and 5xx are checked. Any other status has its body read as lines, and
                // lines that do not parse are skipped.
                if (response.status.value in 500..599) throw ServiceUnavailableException("Server error (${response.status.value})")

                val channel = response.bodyAsChannel()
                // Reading ends when the channel closes or readUTF8Line returns null. Blank lines
                // and unparsable or unknown events are skipped, and every other event is emitted
                // in arrival order.
                while (!channel.isClosedForRead) {
                    val line = channel.readUTF8Line() ?: break
                    if (line.isBlank()) continue
                    val event = parseStreamEvent(line) ?: continue
                    if (event is StreamEvent.Done) {
                        // The session id is stored before emit, so a collector handling Done
                        // already sees the new id.
                        currentSessionId = event.sessionId
                    }
                    emit(event)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown deliberately inside execute pass through unchanged. Without this,
            // classifyAndThrowNetworkError would reclassify them by their message text.
            if (e is SessionExpiredException || e is ServiceUnavailableException) throw e
            Log.e("API", "Stream failed: ${e::class.simpleName} \u2014 ${e.message}")
            classifyAndThrowNetworkError(e)
        }
    }
}
