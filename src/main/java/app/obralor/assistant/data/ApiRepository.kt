/*
 * Wraps the assistant's authenticated REST backend for account, settings, notes, sessions,
 * feedback and avatar packs, and forwards chat and photo questions to ChatRepository. Each backend
 * call gets a bearer token through token(), which refreshes the Supabase session when there is
 * none or it is within a minute of expiry. Most calls then pass the response to checkResponse and
 * decode the JSON body. A 401 in checkResponse, or a refresh that leaves no token, emits on
 * sessionExpired and throws SessionExpiredException for callers to observe. Some reads run inside
 * withRetry, which repeats the block once after a second when the failure message looks transient.
 */
package app.obralor.assistant.data

import android.util.Log
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped, so fields the server adds to a response do not make decoding fail.
 */
private val json = Json {
    ignoreUnknownKeys = true
}

class ApiRepository(
    private val supabase: SupabaseClient,
    private val baseUrl: String,
    private val chatRepository: ChatRepository,
) {

    /**
     * Timeouts are in milliseconds: 10 s to connect and 30 s of socket inactivity; a timeout
     * surfaces as an exception that the endpoint wrappers turn into a Network error.
     */
    private val httpClient = HttpClient(Android) { engine { connectTimeout = 10_000; socketTimeout = 30_000 } }

    /**
     * Signals that the login is no longer usable; tryEmit never suspends, one signal can wait in
     * the buffer, and while no collector is subscribed the signal is not kept.
     */
    private val _sessionExpired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionExpired: SharedFlow<Unit> = _sessionExpired.asSharedFlow()

    /**
     * Maps statuses to the failure kinds withRetry distinguishes: 401 signals expiry and throws
     * SessionExpiredException, never retried; 503 throws a temporarily unavailable message, which
     * is retried; any other status outside 200..299, say 404, throws Server error (404), not
     * retried.
     */
    private fun checkResponse(resp: HttpResponse, endpoint: String) {
        if (resp.status.value == 401) {
            Log.w("AUTH", "$endpoint returned 401")
            _sessionExpired.tryEmit(Unit)
            throw SessionExpiredException()
        }
        if (resp.status.value == 503) {
            Log.w("API", "$endpoint returned 503 (service temporarily unavailable)")
            throw IllegalStateException("Service temporarily unavailable")
        }
        if (resp.status.value !in 200..299) {
            Log.e("API", "$endpoint returned ${resp.status}")
            throw IllegalStateException("Server error (${resp.status.value})")
        }
    }

    /**
     * Converts ISO-8601 text to epoch milliseconds, first as a date-time with offset, then as an
     * instant; null or text neither parser accepts gives 0, which getActiveSession treats as older
     * than its cutoff.
     */
    private fun parseTimestamp(iso: String?): Long {
        if (iso == null) return 0L
        return try {
            java.time.OffsetDateTime.parse(iso).toInstant().toEpochMilli()
        } catch (_: Exception) {
            try {
                java.time.Instant.parse(iso).toEpochMilli()
            } catch (_: Exception) {
                0L
            }
        }
    }

    private suspend fun refreshAndGetToken(): String {
        return try {
            // A refresh that succeeds but leaves no token means the login is gone, so expiry is
            // signalled rather than a network error.
            supabase.auth.refreshCurrentSession()
            supabase.auth.currentAccessTokenOrNull() ?: run {
                _sessionExpired.tryEmit(Unit)
                throw SessionExpiredException()
            }
        } catch (e: SessionExpiredException) {
            throw e
        } catch (e: Exception) {
            val session = supabase.auth.currentSessionOrNull()
            val now = Clock.System.now()
            if (session != null && session.expiresAt > now) {
                val remaining = session.expiresAt - now
                Log.d("AUTH", "Refresh failed but token still valid (${remaining.inWholeSeconds}s left) — using it")
                session.accessToken
            } else {
                Log.w("AUTH", "Token refresh failed and token expired: ${e.message}")
                throw IllegalStateException("Network error, please try again")
            }
        }
    }

    /**
     * Returns the cached token unless it expires within 60 seconds: 45 s left triggers a refresh,
     * 90 s left returns the current token; with no session at all it goes straight to a refresh.
     */
    private suspend fun token(): String {
        val session = supabase.auth.currentSessionOrNull() ?: return refreshAndGetToken()
        val remaining = session.expiresAt - Clock.System.now()
        return if (remaining.inWholeSeconds < 60) {
            Log.d("AUTH", "Token expires in ${remaining.inWholeSeconds}s — refreshing proactively")
            refreshAndGetToken()
        } else {
            session.accessToken
        }
    }

    private fun url(path: String) = "$baseUrl$path"

    /**
     * On a failure whose message contains Network error, temporarily unavailable or connect in any
     * case, waits one second and runs the block exactly once more, letting that attempt's failure
     * propagate. Endpoint wrapper messages like Network error: timeout match; Server error (500)
     * or a decoding failure does not.
     */
    private suspend fun <T> withRetry(endpoint: String, block: suspend () -> T): T {
        return try {
            block()
        } catch (e: SessionExpiredException) {
            throw e
        } catch (e: Exception) {
            val isTransient = e.message?.let {
                "Network error" in it || "temporarily unavailable" in it || it.contains("connect", ignoreCase = true)
            } ?: false
            if (isTransient) {
                Log.d("API", "$endpoint transient failure, retrying in 1s: ${e.message}")
                delay(1000)
                block()
            } else {
                throw e
            }
        }
    }

    suspend fun getAccount(): AccountData = withRetry("GET /account") {
        // Expired logins are rethrown before the general catch so they reach withRetry as
        // SessionExpiredException instead of being wrapped as a network error.
        val resp = try { httpClient.get(url("/account")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: SessionExpiredException) { throw e }
        catch (e: Exception) { Log.e("API", "GET /account failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "GET /account")
        resp.bodyAsText().let { json.decodeFromString(it) }
    }

    /**
     * Fields left at their null default are not encoded, since this Json instance does not encode
     * defaults, so only the fields set go into the PATCH body.
     */
    suspend fun updateAccount(update: AccountUpdateRequest): AccountData {
        val resp = try {
            httpClient.patch(url("/account")) {
                header("Authorization", "Bearer ${token()}")
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(AccountUpdateRequest.serializer(), update))
            }
        } catch (e: Exception) { Log.e("API", "PATCH /account failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "PATCH /account")
        return resp.bodyAsText().let { json.decodeFromString(it) }
    }

    suspend fun getSettings(): SettingsData {
        val resp = try { httpClient.get(url("/settings")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: Exception) { Log.e("API", "GET /settings failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "GET /settings")
        return resp.bodyAsText().let { json.decodeFromString(it) }
    }

    suspend fun updateSettings(update: SettingsUpdateRequest): SettingsData {
        val resp = try {
            httpClient.patch(url("/settings")) {
                header("Authorization", "Bearer ${token()}")
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(SettingsUpdateRequest.serializer(), update))
            }
        } catch (e: Exception) { Log.e("API", "PATCH /settings failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "PATCH /settings")
        return resp.bodyAsText().let { json.decodeFromString(it) }
    }

    suspend fun getNotes(): List<NoteData> = withRetry("GET /notes") {
        val resp = try { httpClient.get(url("/notes")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: Exception) { Log.e("API", "GET /notes failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "GET /notes")
        resp.bodyAsText().let { json.decodeFromString(it) }
    }

    suspend fun createNote(type: String, title: String, items: List<String>) {
        val resp = try {
            httpClient.post(url("/notes")) {
                header("Authorization", "Bearer ${token()}")
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(NoteCreateRequest.serializer(), NoteCreateRequest(type, title, items)))
            }
        } catch (e: Exception) { Log.e("API", "POST /notes failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "POST /notes")
    }

    suspend fun updateNote(noteId: String, update: NoteUpdateRequest) {
        val resp = try {
            httpClient.patch(url("/notes/$noteId")) {
                header("Authorization", "Bearer ${token()}")
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(NoteUpdateRequest.serializer(), update))
            }
        } catch (e: Exception) { Log.e("API", "PATCH /notes/$noteId failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "PATCH /notes/{id}")
    }

    suspend fun deleteNote(noteId: String) {
        val resp = try { httpClient.delete(url("/notes/$noteId")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: Exception) { Log.e("API", "DELETE /notes/$noteId failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        // A failed status is only logged: deletion does not throw for non-2xx responses, including
        // 401, so sessionExpired is not signalled here.
        if (resp.status.value !in 200..299) Log.w("API", "DELETE /notes/$noteId returned ${resp.status}")
    }

    suspend fun getSessions(): List<SessionData> = withRetry("GET /sessions") {
        val resp = try { httpClient.get(url("/sessions")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: SessionExpiredException) { throw e }
        catch (e: Exception) { Log.e("API", "GET /sessions failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "GET /sessions")
        resp.bodyAsText().let { json.decodeFromString(it) }
    }

    suspend fun getActiveSession(): SessionData? {
        val sessions = getSessions()
        // Two hours in milliseconds is 2 × 60 × 60 × 1000 = 7,200,000. The first session in server
        // order that is not ended, has messages and whose last message time (or start time if
        // none) is newer passes; one last active three hours ago, or with an unparseable time,
        // does not.
        val cutoff = System.currentTimeMillis() - 2 * 60 * 60 * 1000L // 2 hours
        return sessions.firstOrNull { session ->
            session.ended_at == null && session.message_count > 0 &&
                parseTimestamp(session.last_message_at ?: session.started_at) > cutoff
        }
    }

    suspend fun getSessionMessages(sessionId: String): List<MessageData> = withRetry("GET /sessions/{id}/messages") {
        val resp = try { httpClient.get(url("/sessions/$sessionId/messages")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: SessionExpiredException) { throw e }
        catch (e: Exception) { Log.e("API", "GET /sessions/$sessionId/messages failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "GET /sessions/{id}/messages")
        resp.bodyAsText().let { json.decodeFromString(it) }
    }

    /**
     * Best effort: any failure, including a token refresh failure, is logged and swallowed, and
     * the status is logged without being checked.
     */
    suspend fun endSession(sessionId: String) {
        try {
            val resp = httpClient.post(url("/sessions/$sessionId/end")) { header("Authorization", "Bearer ${token()}") }
            Log.d("SESSION", "Ended session $sessionId: ${resp.status}")
        } catch (e: Exception) { Log.w("SESSION", "Failed to end session $sessionId: ${e.message}") }
    }

    suspend fun submitFeedback(request: FeedbackSubmitRequest) {
        val resp = try {
            httpClient.post(url("/feedback")) {
                header("Authorization", "Bearer ${token()}")
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(FeedbackSubmitRequest.serializer(), request))
            }
        } catch (e: Exception) { Log.e("API", "POST /feedback failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "POST /feedback")
    }

    // ── Chat, through the chat host's POST /chat (ChatRepository.sendMessage) ──

    /**
     * One chat turn. At most the last 20 earlier messages go along as history; the reply and its
     * tool actions come back, or the failure.
     */
    suspend fun chat(
        text: String,
        source: String,
        messageId: String,
        history: List<ChatMessage>,
        city: String?,
        slots: Map<String, String>?,
    ): Result<ChatResult> = try {
        // History is trimmed to the last 20 entries, so with 25 earlier messages the oldest 5 are
        // dropped; messageId only appears in the failure log.
        val reply = chatRepository.sendMessage(
            text,
            inputType = source,
            slots = slots,
            history = history.takeLast(20).map { HistoryMessage(role = it.role, content = it.content) },
            userCity = city,
        )
        Result.success(ChatResult(reply = reply.content, toolActions = reply.toolActions))
    } catch (e: Exception) {
        Log.e("API", "chat for message $messageId failed: ${e.message}")
        Result.failure(e)
    }

    /**
     * Asks the question about a JPEG photo (base64) and returns the answer text; a failure gives
     * the same text the photo path shows when the analysis fails.
     */
    suspend fun describePhoto(imageBase64: String, question: String): String = try {
        chatRepository.sendMessage(question, inputType = "photo", imageBase64 = imageBase64).content
    } catch (e: Exception) {
        Log.e("API", "describePhoto failed: ${e.message}")
        "Не удалось проанализировать фото. Попробуй ещё раз."
    }

    /**
     * Any network failure or non-2xx status gives an empty list instead of an exception, so a 401
     * here does not signal sessionExpired; a malformed body still throws from decoding.
     */
    suspend fun getAvatarPacks(): List<AvatarPackData> {
        val resp = try { httpClient.get(url("/avatar-packs")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: Exception) { Log.w("API", "GET /avatar-packs failed: ${e.message}"); return emptyList() }
        if (resp.status.value !in 200..299) { Log.w("API", "GET /avatar-packs returned ${resp.status}"); return emptyList() }
        return resp.bodyAsText().let { json.decodeFromString(it) }
    }

    /**
     * The response body is not decoded; success is just the 2xx check.
     */
    suspend fun activateAvatar(packId: String) {
        val resp = try { httpClient.post(url("/avatar-packs/$packId/activate")) { header("Authorization", "Bearer ${token()}") } }
        catch (e: Exception) { Log.e("API", "POST /avatar-packs/activate failed: ${e.message}"); throw IllegalStateException("Network error: ${e.message}") }
        checkResponse(resp, "POST /avatar-packs/{id}/activate")
    }
}
