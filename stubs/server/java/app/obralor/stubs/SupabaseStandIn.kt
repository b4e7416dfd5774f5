/*
 * All users, codes, sessions and profile rows live only in memory under this object's lock and are
 * lost when the process stops, whereas a real project keeps them in its database.
 */
package app.obralor.stubs

// Stand-in for the Supabase project the app signs in with (GoTrue auth and the PostgREST `profiles`
// table), speaking the endpoints the real supabase-kt 3.1.4 client calls: e-mail one-time code
// (the code it would have e-mailed is printed instead), verify, token refresh, logout, the current
// user, and select/update/upsert on /rest/v1/profiles. Access tokens live for tokenLifetimeSeconds.

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class SupabaseStandIn @JvmOverloads constructor(
    /** The anon key the app must send as `apikey`. */
    val key: String = "stand-in-anon-key",
    port: Int = 0,
    /** Lifetime of each access token handed out (GoTrue's `expires_in`). */
    @Volatile var tokenLifetimeSeconds: Long = 3600,
) {
    private class User(val id: String, val email: String, val createdAt: Instant) { var lastSignInAt: Instant? = null }
    private class Code(val code: String, val expiresAt: Instant)
    private class AuthSession(val id: String, val user: User, var refreshToken: String) { var revoked = false }
    private class AccessToken(val session: AuthSession, val expiresAt: Instant)

    private val listener = Listener("supabase", port, ::handle)
    private val random = SecureRandom()
    private val users = HashMap<String, User>()               // by e-mail
    private val codes = HashMap<String, Code>()               // by e-mail
    private val refreshTokens = HashMap<String, AuthSession>()
    private val accessTokens = HashMap<String, AccessToken>()
    private val profiles = LinkedHashMap<String, MutableMap<String, JsonElement>>() // by user id

    val url: String get() = "http://127.0.0.1:${listener.port}"
    val isOnline: Boolean get() = listener.isOnline
    fun start() = apply { listener.setOnline(true) }
    fun stop() = listener.setOnline(false)
    fun setOnline(online: Boolean) = listener.setOnline(online)

    /** The last one-time code sent to [email] and not yet used, as printed. */
    @Synchronized fun codeFor(email: String): String? = codes[email.lowercase()]?.code

    /** The user id of a live access token: issued here, not expired, its session not signed out. */
    @Synchronized fun userIdFor(accessToken: String?): String? {
        val t = accessTokens[accessToken ?: return null] ?: return null
        // A revoked session makes its access tokens fail here at once, and rest relies on this
        // check. PostgREST checks only a JWT's signature and expiry, so a real token keeps working
        // for its data until it expires.
        return if (t.session.revoked || Instant.now() >= t.expiresAt) null else t.session.user.id
    }

    /** Sets columns of the user's `profiles` row (the app's API server sets `onboarding_completed`). */
    @Synchronized fun updateProfile(userId: String, values: Map<String, JsonElement>) {
        val row = profiles[userId] ?: return
        row.putAll(values)
        row["updated_at"] = JsonPrimitive(Instant.now().toString())
    }

    @Synchronized fun profile(userId: String): JsonObject? = profiles[userId]?.let { JsonObject(it) }

    /** Ends every session on the server, as each user's global sign-out elsewhere would: tokens stop working and can't be renewed. */
    @Synchronized fun signOutEveryone() {
        refreshTokens.values.forEach { it.revoked = true }
        refreshTokens.clear()
    }

    private fun handle(call: Call): Unit = synchronized(this) {
        // The gateway in front of a real project rejects requests without the project's key.
        if (call.header("apikey") != key) {
            return call.json(401, obj("message" to str("Invalid API key")))
        }
        val p = call.path
        when {
            p == "/auth/v1/otp" && call.method == "POST" -> otp(call)
            p == "/auth/v1/verify" && call.method == "POST" -> verify(call)
            p == "/auth/v1/token" && call.method == "POST" -> refresh(call)
            p == "/auth/v1/logout" && call.method == "POST" -> logout(call)
            p == "/auth/v1/user" && call.method == "GET" -> {
                val session = liveSession(call.bearer) ?: return authError(call, 403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is expired")
                call.json(200, userJson(session.user))
            }
            p.startsWith("/rest/v1/") -> rest(call, p.removePrefix("/rest/v1/"))
            else -> authError(call, 404, "not_found", "Not found")
        }
    }

    // ── GoTrue ───────────────────────────────────────────────────────────────

    private fun otp(call: Call) {
        val body = call.jsonBody() ?: return authError(call, 400, "bad_json", "Could not parse request body as JSON")
        val email = body.string("email")?.trim()?.lowercase()
        if (email.isNullOrEmpty() || '@' !in email) return authError(call, 400, "validation_failed", "Unable to validate email address: invalid format")
        if (email !in users) {
            if (body.bool("create_user") == false) return authError(call, 422, "otp_disabled", "Signups not allowed for otp")
            val user = User(UUID.randomUUID().toString(), email, Instant.now())
            users[email] = user
            // As a database trigger on new users does in a real project, the user gets a profiles row.
            profiles[user.id] = linkedMapOf(
                "id" to JsonPrimitive(user.id), "email" to JsonPrimitive(email), "onboarding_completed" to JsonPrimitive(false),
                "created_at" to JsonPrimitive(user.createdAt.toString()), "updated_at" to JsonPrimitive(user.createdAt.toString()),
            )
        }
        val code = (random.nextInt(900_000) + 100_000).toString()
        // A new request replaces the pending code at once. By default, GoTrue refuses to send a
        // second e-mail to the same address within about a minute.
        codes[email] = Code(code, Instant.now().plusSeconds(3600))
        println("[supabase] code for $email: $code")
        call.json(200, JsonObject(emptyMap()))
    }

    private fun verify(call: Call) {
        val body = call.jsonBody() ?: return authError(call, 400, "bad_json", "Could not parse request body as JSON")
        val email = body.string("email")?.trim()?.lowercase()
        val token = body.string("token")?.trim()
        if (body.string("type") !in setOf("email", "magiclink", "signup")) return authError(call, 400, "validation_failed", "Verify requires a verification type")
        if (email == null || token == null) return authError(call, 400, "validation_failed", "Verify requires either a token or a token hash")
        val code = codes[email]
        val user = users[email]
        if (code == null || user == null || code.code != token || Instant.now() >= code.expiresAt) {
            return authError(call, 403, "otp_expired", "Token has expired or is invalid")
        }
        codes.remove(email)
        user.lastSignInAt = Instant.now()
        val session = AuthSession(UUID.randomUUID().toString(), user, newRefreshToken())
        refreshTokens[session.refreshToken] = session
        call.json(200, sessionJson(session))
    }

    private fun refresh(call: Call) {
        if (call.query["grant_type"] != "refresh_token") return authError(call, 400, "validation_failed", "unsupported_grant_type")
        val old = call.jsonBody()?.string("refresh_token")
        val session = refreshTokens[old ?: ""]
        if (session == null || session.revoked) return authError(call, 400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
        // The refresh token is rotated: the old one is spent.
        refreshTokens.remove(old)
        session.refreshToken = newRefreshToken()
        refreshTokens[session.refreshToken] = session
        call.json(200, sessionJson(session))
    }

    private fun logout(call: Call) {
        val session = liveSession(call.bearer) ?: return authError(call, 403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is expired")
        val scope = call.query["scope"] ?: "global"
        val userSessions = refreshTokens.values.filter { it.user === session.user }.toSet() + session
        for (s in userSessions) {
            val hit = when (scope) { "local" -> s === session; "others" -> s !== session; else -> true }
            if (hit) { s.revoked = true; refreshTokens.remove(s.refreshToken) }
        }
        call.json(204, null)
    }

    private fun liveSession(accessToken: String?): AuthSession? {
        val t = accessTokens[accessToken ?: return null] ?: return null
        return if (t.session.revoked || Instant.now() >= t.expiresAt) null else t.session
    }

    private fun newRefreshToken() = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun sessionJson(session: AuthSession): JsonObject {
        val now = Instant.now()
        val lifetime = tokenLifetimeSeconds
        val expiresAt = now.plusSeconds(lifetime)
        val access = jwt(session, now, expiresAt)
        accessTokens[access] = AccessToken(session, expiresAt)
        return obj(
            "access_token" to str(access),
            "token_type" to str("bearer"),
            "expires_in" to JsonPrimitive(lifetime),
            "expires_at" to JsonPrimitive(expiresAt.epochSecond),
            "refresh_token" to str(session.refreshToken),
            "user" to userJson(session.user),
        )
    }

    /** A token in JWT form with the usual claims; its validity is looked up here, not checked from the signature. */
    private fun jwt(session: AuthSession, now: Instant, expiresAt: Instant): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = obj("alg" to str("HS256"), "typ" to str("JWT"))
        val claims = obj(
            "aud" to str("authenticated"), "exp" to JsonPrimitive(expiresAt.epochSecond), "iat" to JsonPrimitive(now.epochSecond),
            "sub" to str(session.user.id), "email" to str(session.user.email), "role" to str("authenticated"),
            "session_id" to str(session.id),
        )
        val signature = ByteArray(32).also(random::nextBytes)
        return listOf(header.toString().toByteArray(), claims.toString().toByteArray(), signature).joinToString(".") { enc.encodeToString(it) }
    }

    /**
     * Here email_confirmed_at follows the latest sign-in and identities stays empty. GoTrue keeps
     * the first confirmation time and lists the user's e-mail identity.
     */
    private fun userJson(user: User) = obj(
        "id" to str(user.id),
        "aud" to str("authenticated"),
        "role" to str("authenticated"),
        "email" to str(user.email),
        "email_confirmed_at" to str(user.lastSignInAt?.toString()),
        "phone" to str(""),
        "last_sign_in_at" to str(user.lastSignInAt?.toString()),
        "app_metadata" to obj("provider" to str("email"), "providers" to JsonArray(listOf(str("email")))),
        "user_metadata" to JsonObject(emptyMap()),
        "identities" to JsonArray(emptyList()),
        "created_at" to str(user.createdAt.toString()),
        "updated_at" to str((user.lastSignInAt ?: user.createdAt).toString()),
    )

    private fun authError(call: Call, status: Int, errorCode: String, msg: String) =
        call.json(status, obj("code" to JsonPrimitive(status), "error_code" to str(errorCode), "msg" to str(msg)))

    // ── PostgREST: the profiles table, with the row-level rule "a user sees and writes only its own row" ──

    private fun rest(call: Call, table: String) {
        if (table != "profiles") return restError(call, 404, "42P01", "relation \"public.$table\" does not exist")
        val bearer = call.bearer
        val userId = userIdFor(bearer)
        // The anon key is a valid role without rows; any other unknown or expired token is refused.
        if (userId == null && bearer != key) return restError(call, 401, "PGRST301", "JWT expired")
        val filters = call.query.filterKeys { it !in setOf("select", "order", "limit", "offset", "on_conflict", "columns") }
        // Only eq. filters are understood. Any other PostgREST operator, such as neq, in or is,
        // gets a 400 here.
        if (filters.values.any { !it.startsWith("eq.") }) return restError(call, 400, "PGRST100", "failed to parse filter")
        val visible = profiles.values.filter { row ->
            row["id"]?.jsonPrimitive?.content == userId &&
                filters.all { (column, value) -> row[column]?.let { (it as? JsonPrimitive)?.content } == value.removePrefix("eq.") }
        }
        val prefer = call.header("Prefer").orEmpty()
        val wantsRows = "return=representation" in prefer
        // DELETE and other methods get a 405 here, whereas PostgREST would delete the visible
        // rows.
        when (call.method) {
            "GET" -> call.json(200, JsonArray(visible.map { project(it, call.query["select"]) }))
            "PATCH" -> {
                val body = call.jsonBody() ?: return restError(call, 400, "PGRST102", "Empty or invalid json")
                val now = JsonPrimitive(Instant.now().toString())
                visible.forEach { it.putAll(body.filterKeys { k -> k != "id" }); it["updated_at"] = now }
                if (wantsRows) call.json(200, JsonArray(visible.map { project(it, call.query["select"]) })) else call.json(204, null)
            }
            "POST" -> {
                val rows = when (val parsed = try { kotlinx.serialization.json.Json.parseToJsonElement(call.body) } catch (_: Exception) { null }) {
                    is JsonObject -> listOf(parsed)
                    is JsonArray -> parsed.filterIsInstance<JsonObject>()
                    else -> return restError(call, 400, "PGRST102", "Empty or invalid json")
                }
                // Only merge-duplicates is honoured. With resolution=ignore-duplicates a clash
                // still gives a 409, where PostgREST would skip the row; on_conflict is ignored
                // and rows always clash on id.
                val merge = "resolution=merge-duplicates" in prefer
                val written = ArrayList<JsonObject>()
                for (row in rows) {
                    val id = row.string("id") ?: userId
                    if (id == null || id != userId) return restError(call, 403, "42501", "new row violates row-level security policy for table \"profiles\"")
                    val existing = profiles[id]
                    if (existing != null && !merge) return restError(call, 409, "23505", "duplicate key value violates unique constraint \"profiles_pkey\"")
                    val target = existing ?: linkedMapOf<String, JsonElement>("id" to JsonPrimitive(id), "onboarding_completed" to JsonPrimitive(false),
                        "created_at" to JsonPrimitive(Instant.now().toString())).also { profiles[id] = it }
                    target.putAll(row)
                    target["updated_at"] = JsonPrimitive(Instant.now().toString())
                    written += JsonObject(target)
                }
                if (wantsRows) call.json(201, JsonArray(written.map { project(it, call.query["select"]) })) else call.json(201, null)
            }
            else -> restError(call, 405, "PGRST117", "Unsupported HTTP method: ${call.method}")
        }
    }

    private fun project(row: Map<String, JsonElement>, select: String?): JsonObject {
        // Only a flat list of column names is understood. PostgREST's renames, casts and embedded
        // resources in select are not.
        val columns = select?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        return if (columns == null || "*" in columns) JsonObject(row) else JsonObject(row.filterKeys { it in columns })
    }

    private fun restError(call: Call, status: Int, code: String, message: String) =
        call.json(status, obj("code" to str(code), "details" to null, "hint" to null, "message" to str(message)))
}
