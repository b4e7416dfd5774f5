package app.obralor.assistant.data

import android.util.Log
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
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatRepository(private val supabase: SupabaseClient) {

    /**
     * Separate clients keep the 30-second socket timeout for ordinary calls while the stream
     * client waits up to 90 seconds.
     */
    private val httpClient = HttpClient(Android) {
        engine {
            connectTimeout = 10_000
            socketTimeout = 30_000
        }
    }

    private val streamHttpClient = HttpClient(Android) {
        engine {
            connectTimeout = 10_000
            socketTimeout = 90_000  // longer idle timeout for the streaming endpoint
        }
    }

    /**
     * Changed only by responses, clearSession and resumeSession; each request sends the value
     * current when it is built.
     */
    var currentSessionId: String? = null
        private set

    suspend fun getAccessToken(): String? =
        supabase.auth.currentAccessTokenOrNull()

    suspend fun isOnboarded(): Boolean = try {
        val profile = supabase.postgrest.from("profiles")
            .select { filter { eq("id", supabase.auth.currentUserOrNull()?.id ?: "") } }
            .decodeList<ProfileCheck>()
        // first() throws on an empty list, so a missing profile row, or no signed-in user
        // (filtered by an empty id), ends in the catch and reports false.
        profile.first().onboarding_completed
    } catch (e: Exception) {
        Log.w("AUTH", "isOnboarded check failed: ${e.message}")
        false
    }

    // ── POST /api/onboarding/complete ────────────────────────────────────────

    suspend fun completeOnboarding(request: OnboardingApiRequest) {
        val token = supabase.auth.currentAccessTokenOrNull()
            ?: throw IllegalStateException("Not authenticated")

        // Transport failures are rethrown as IllegalStateException, the same type used for status
        // errors.
        val response: HttpResponse = try {
            httpClient.post("https://chat-backend.example/api/onboarding/complete") {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(json.encodeToString(OnboardingApiRequest.serializer(), request))
            }
        } catch (e: Exception) {
            Log.e("API", "POST /onboarding/complete failed: ${e.message}")
            throw IllegalStateException("Network error: ${e.message}")
        }

        // 401 is tested before the 2xx range so an expired session gets its own message.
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
        // Recovery order: current token, then stored session, then a refresh, then the caller's
        // fallback; failures in each step are ignored so the next can run.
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
            // The fallback token is used unchecked; if it has expired the server's 401 surfaces as
            // SessionExpiredException.
            token = fallbackToken
            android.util.Log.d("API", "Using fallback token saved before camera")
        }
        // If still no token, give up
        if (token == null) {
            throw IllegalStateException("Not authenticated")
        }

        val body = ChatApiRequest(
            message     = text,
            sessionId   = currentSessionId,
            inputType   = inputType,
            imageBase64 = imageBase64,
            timezone    = TimeZone.getDefault().id,
            localDatetime = java.time.LocalDateTime.now().toString(),
            slots       = slots,
            history     = history,
            currentCity = userCity
        )

        val response: HttpResponse = try {
            httpClient.post("https://chat-backend.example/api/chat") {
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
        // 503 is matched before the general 5xx range only to give a distinct message; both throw
        // ServiceUnavailableException.
        if (response.status.value == 503) {
            Log.w("API", "POST /chat returned 503 (service temporarily unavailable)")
            throw ServiceUnavailableException("Service temporarily unavailable")
        }
        if (response.status.value in 500..599) {
            Log.e("API", "POST /chat returned ${response.status}")
            throw ServiceUnavailableException("Server error (${response.status.value})")
        }
        if (response.status.value !in 200..299) {
            Log.e("API", "POST /chat returned ${response.status}")
            throw IllegalStateException("Request error (${response.status.value})")
        }

        val responseText = response.bodyAsText()
        val apiResp = json.decodeFromString(ChatApiResponse.serializer(), responseText)

        // Each reply sets the session id, so the next request continues whatever session the
        // server returned.
        currentSessionId = apiResp.session_id

        val sc = apiResp.structured_content
        if (sc != null) {
            Log.d("CHAT", "API structured_content: type=${sc.type}, items=${sc.items.size}, title=${sc.title}")
        }
        // Branch order matters: any typed block with items is kept; a note is kept with only a
        // title; everything else, including an empty type, becomes null.
        val structuredContent = when {
            sc != null && sc.type.isNotEmpty() && sc.items.isNotEmpty() -> {
                StructuredContent(
                    type = sc.type,
                    title = sc.title,
                    items = sc.items,
                    note_id = sc.note_id
                )
            }
            sc != null && sc.type == "note" && sc.title.isNotEmpty() -> {
                StructuredContent(
                    type = sc.type,
                    title = sc.title,
                    items = emptyList(),
                    note_id = sc.note_id
                )
            }
            else -> null
        }
        Log.d("CHAT", "Parsed structuredContent: ${structuredContent?.type ?: "null"}, spokenText: ${apiResp.spoken_text ?: "null"}")
        return ChatMessage(
            role = "assistant",
            text = apiResp.reply,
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
        // Unlike sendMessage, this path does not reload from storage or accept a fallback token;
        // it tries only one refresh.
        var token = supabase.auth.currentAccessTokenOrNull()
        if (token == null) {
            try {
                supabase.auth.refreshCurrentSession()
                token = supabase.auth.currentAccessTokenOrNull()
            } catch (_: Exception) {}
        }
        if (token == null) throw IllegalStateException("Not authenticated")

        val body = ChatApiRequest(
            message     = text,
            sessionId   = currentSessionId,
            inputType   = inputType,
            timezone    = TimeZone.getDefault().id,
            localDatetime = java.time.LocalDateTime.now().toString(),
            slots       = slots,
            history     = history,
            currentCity = userCity
        )

        val bodyStr = json.encodeToString(ChatApiRequest.serializer(), body)
        Log.d("API", "Stream request history=${body.history?.size ?: 0} body=${bodyStr.length} chars")

        try {
            streamHttpClient.preparePost("https://chat-backend.example/api/chat/stream") {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(bodyStr)
            }.execute { response ->
                if (response.status.value == 401) throw SessionExpiredException()
                if (response.status.value in 500..599) throw ServiceUnavailableException("Server error (${response.status.value})")

                val channel = response.bodyAsChannel()
                while (!channel.isClosedForRead) {
                    val line = channel.readUTF8Line() ?: break
                    // Blank lines separate events and are skipped; lines that parseStreamEvent
                    // cannot turn into an event are dropped rather than ending the stream.
                    if (line.isBlank()) continue
                    val event = parseStreamEvent(line) ?: continue
                    if (event is StreamEvent.Done) {
                        // The session id is updated only by a Done event, so a stream that ends
                        // early leaves the previous session id in place.
                        currentSessionId = event.sessionId
                    }
                    emit(event)
                }
            }
        } catch (e: Exception) {
            // Typed HTTP-status exceptions are rethrown as they are, so only transport failures
            // reach the network-error classifier.
            if (e is SessionExpiredException || e is ServiceUnavailableException) throw e
            Log.e("API", "Stream failed: ${e::class.simpleName} \u2014 ${e.message}")
            classifyAndThrowNetworkError(e)
        }
    }
}
