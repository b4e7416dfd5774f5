/*
 * Both Listener instances hand each call to handle, which rejects paths outside /api/ with 404 and
 * tokens that auth.userIdFor does not map to a user with 401, then dispatches on method and path
 * under a lock on this object, creating a UserState on a user's first request. POST /chat and POST
 * /chat/stream both run chatTurn. chatTurn continues the named session only while it has not
 * ended, and otherwise starts a new one. It applies set_reminder and cancel_reminder results to
 * the user's reminders, and saves any structured card as a note whose id it adds as note_id. The
 * streamed variant runs chatTurn under the lock but writes its NDJSON lines after releasing it.
 * Those lines are one per sentence, each after streamDelayMillis, and then a closing done line, or
 * a single error line when the body has no message.
 */
package app.obralor.stubs

// Stand-in for the app's own API server, both of its hosts: the API host (ApiRepository: account,
// settings, notes, sessions and their messages, feedback, avatar packs) and the chat host
// (ChatRepository: onboarding completion, chat, streamed chat). It keeps what it is sent, per
// signed-in user, and answers from that; the chat answers come from AssistantModel. Every request
// needs a live access token of the Supabase stand-in, else 401. Offline closes both sockets.

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.floatOrNull

class ApiStandIn @JvmOverloads constructor(
    private val auth: SupabaseStandIn,
    apiPort: Int = 0,
    chatPort: Int = 0,
) {
    /** Pause between two streamed sentences, as a model producing them would take. */
    @Volatile var streamDelayMillis: Long = 40

    private val apiListener = Listener("api", apiPort) { call -> handle(call, chatHost = false) }
    private val chatListener = Listener("chat", chatPort) { call -> handle(call, chatHost = true) }
    private val users = HashMap<String, UserState>()

    /** The server's own catalog of avatar packs (the same ids as the app's AvatarRegistry). */
    private val avatarPacks: List<JsonObject> = listOf(
        pack("a2000000-0000-0000-0000-000000000001", "Obralor", "Анимированный аватар Obralor", false, 0),
        pack("a0000000-0000-0000-0000-000000000001", "Default", null, true, 0),
        pack("a0000000-0000-0000-0000-000000000002", "Luna", null, false, 1),
        pack("a0000000-0000-0000-0000-000000000003", "Atlas", null, false, 2),
        pack("a0000000-0000-0000-0000-000000000004", "Nova", null, false, 3),
        pack("a0000000-0000-0000-0000-000000000005", "Echo", null, false, 4),
    )

    /** Base of the API host, as ApiRepository appends paths to it ("…/api" + "/account"). */
    val apiBaseUrl: String get() = "http://127.0.0.1:${apiListener.port}/api"
    /** Base of the chat host, as ChatRepository appends paths to it ("…/api" + "/chat"). */
    val chatBaseUrl: String get() = "http://127.0.0.1:${chatListener.port}/api"
    val isOnline: Boolean get() = apiListener.isOnline
    fun start() = apply { setOnline(true) }
    fun stop() = setOnline(false)

    /** Offline closes both listening sockets (the app then sees a refused connection); online reopens them on the same ports. */
    fun setOnline(online: Boolean) {
        apiListener.setOnline(online)
        chatListener.setOnline(online)
    }

    // ── state ─────────────────────────────────────────────────────────────────

    internal class Message(val id: String, val role: String, val content: String, val createdAt: Instant, val structured: JsonObject?)

    internal class Session(val id: String, val startedAt: Instant) {
        val messages = ArrayList<Message>()
        var endedAt: Instant? = null
    }

    internal class UserState {
        val account = LinkedHashMap<String, JsonElement>()
        val settings = linkedMapOf<String, JsonElement>(
            "theme" to JsonPrimitive("light"), "tts_enabled" to JsonPrimitive(true), "tts_speed" to JsonPrimitive(1.0f),
            "voice_input_enabled" to JsonPrimitive(true), "notifications_enabled" to JsonPrimitive(true),
        )
        val notes = LinkedHashMap<String, MutableMap<String, JsonElement>>()
        val sessions = LinkedHashMap<String, Session>()
        val feedback = ArrayList<JsonObject>()
        /** Reminders set through tool actions and not cancelled, oldest first. */
        val reminders = ArrayList<JsonObject>()
    }

    // ── routing ───────────────────────────────────────────────────────────────

    private fun handle(call: Call, chatHost: Boolean) {
        if (!call.path.startsWith("/api/")) return call.json(404, detail("Not Found"))
        val userId = auth.userIdFor(call.bearer) ?: return call.json(401, detail("Invalid or expired token"))
        val route = "${call.method} ${call.path.removePrefix("/api")}"
        val seg = call.path.removePrefix("/api/").split('/')
        if (chatHost && route == "POST /chat/stream") return chatStream(call, userId)
        synchronized(this) {
            val user = users.getOrPut(userId) { UserState() }
            if (chatHost) {
                when (route) {
                    "POST /onboarding/complete" -> completeOnboarding(call, userId, user)
                    "POST /chat" -> {
                        val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                        val turn = chatTurn(user, body) ?: return call.json(422, detail("message is required"))
                        call.json(200, obj(
                            "reply" to str(turn.second.reply), "session_id" to str(turn.first.id), "spoken_text" to str(turn.second.spokenText),
                            "structured_content" to turn.second.structured, "tool_actions" to turn.second.toolActions,
                        ))
                    }
                    else -> call.json(404, detail("Not Found"))
                }
                return
            }
            when {
                route == "GET /account" -> call.json(200, accountJson(user))
                route == "PATCH /account" -> {
                    val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                    body.filterKeys { it in ACCOUNT_UPDATE_FIELDS }.forEach { (k, v) -> user.account[k] = v }
                    call.json(200, accountJson(user))
                }
                route == "GET /settings" -> call.json(200, JsonObject(user.settings))
                route == "PATCH /settings" -> {
                    val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                    for ((k, v) in body) {
                        val ok = when (k) {
                            "theme" -> v is JsonPrimitive && v.isString
                            "tts_speed" -> (v as? JsonPrimitive)?.floatOrNull != null && !v.isString
                            "tts_enabled", "voice_input_enabled", "notifications_enabled" -> (v as? JsonPrimitive)?.booleanOrNull != null && !v.isString
                            else -> true
                        }
                        if (!ok) return call.json(422, detail("Invalid value for $k"))
                    }
                    body.filterKeys { it in user.settings }.forEach { (k, v) -> user.settings[k] = v }
                    call.json(200, JsonObject(user.settings))
                }
                route == "GET /notes" -> call.json(200, JsonArray(user.notes.values.map { JsonObject(it) }))
                route == "POST /notes" -> {
                    val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                    val note = addNote(user, null, body.string("type") ?: "note", body.string("title") ?: "", strings(body["items"]))
                    call.json(201, JsonObject(note))
                }
                call.method == "PATCH" && seg.size == 2 && seg[0] == "notes" -> {
                    val note = user.notes[seg[1]] ?: return call.json(404, detail("Note not found"))
                    val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                    body.filterKeys { it in setOf("title", "items", "checked") }.forEach { (k, v) -> note[k] = v }
                    note["updated_at"] = JsonPrimitive(Instant.now().toString())
                    call.json(200, JsonObject(note))
                }
                call.method == "DELETE" && seg.size == 2 && seg[0] == "notes" ->
                    if (user.notes.remove(seg[1]) != null) call.json(204, null) else call.json(404, detail("Note not found"))
                route == "GET /sessions" -> call.json(200, JsonArray(
                    user.sessions.values.filter { it.messages.isNotEmpty() }.sortedByDescending { lastActivity(it) }.map { sessionJson(it) }))
                call.method == "GET" && seg.size == 3 && seg[0] == "sessions" && seg[2] == "messages" -> {
                    val session = user.sessions[seg[1]] ?: return call.json(404, detail("Session not found"))
                    call.json(200, JsonArray(session.messages.map { m ->
                        obj("id" to str(m.id), "role" to str(m.role), "content" to str(m.content), "created_at" to str(m.createdAt.toString()), "structured_content" to m.structured)
                    }))
                }
                call.method == "POST" && seg.size == 3 && seg[0] == "sessions" && seg[2] == "end" -> {
                    val session = user.sessions[seg[1]] ?: return call.json(404, detail("Session not found"))
                    if (session.endedAt == null) session.endedAt = Instant.now()
                    call.json(200, sessionJson(session))
                }
                route == "POST /feedback" -> {
                    val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
                    if (body.string("message").isNullOrBlank()) return call.json(422, detail("message is required"))
                    val id = UUID.randomUUID().toString()
                    user.feedback += JsonObject(body + mapOf("id" to JsonPrimitive(id), "created_at" to JsonPrimitive(Instant.now().toString())))
                    println("[api] feedback from $userId: ${body.string("feedback_type") ?: "general"}: ${body.string("message")}")
                    call.json(201, obj("id" to str(id), "status" to str("received")))
                }
                route == "GET /avatar-packs" -> call.json(200, JsonArray(avatarPacks))
                call.method == "POST" && seg.size == 3 && seg[0] == "avatar-packs" && seg[2] == "activate" -> {
                    if (avatarPacks.none { it.string("id") == seg[1] }) return call.json(404, detail("Avatar pack not found"))
                    user.account["avatar_id"] = JsonPrimitive(seg[1])
                    call.json(200, obj("status" to str("activated"), "pack_id" to str(seg[1])))
                }
                else -> call.json(404, detail("Not Found"))
            }
        }
    }

    /** The feedback the server has received from a user (each with `id` and `created_at` added). */
    @Synchronized fun feedbackOf(userId: String): List<JsonObject> = users[userId]?.feedback?.toList().orEmpty()

    // ── chat host ─────────────────────────────────────────────────────────────

    private fun completeOnboarding(call: Call, userId: String, user: UserState) {
        val body = call.jsonBody() ?: return call.json(422, detail("Invalid JSON body"))
        if (body.string("display_name") == null || body.string("assistant_name") == null) {
            return call.json(422, detail("display_name and assistant_name are required"))
        }
        for (k in ONBOARDING_FIELDS) body[k]?.let { user.account[k] = it }
        auth.updateProfile(userId, mapOf("onboarding_completed" to JsonPrimitive(true)))
        call.json(200, obj("status" to str("ok")))
    }

    /** Runs one chat turn: opens or continues the session, stores both messages, returns the answer. */
    private fun chatTurn(user: UserState, body: JsonObject): Pair<Session, AssistantModel.Answer>? {
        val text = body.string("message") ?: return null
        val now = Instant.now()
        val known = body.string("session_id")?.let { user.sessions[it] }
        val session = if (known != null && known.endedAt == null) known else Session(UUID.randomUUID().toString(), now).also { user.sessions[it.id] = it }
        session.messages += Message(UUID.randomUUID().toString(), "user", text, now, null)
        val answer = AssistantModel.answer(body, JsonObject(user.account), session.messages.count { it.role == "user" }, user.reminders)
        for (action in answer.toolActions.orEmpty().filterIsInstance<JsonObject>()) {
            val result = action["result"] as? JsonObject ?: continue
            when (action.string("tool")) {
                "set_reminder" -> user.reminders += result
                "cancel_reminder" -> user.reminders.removeAll { it.string("reminder_id") == result.string("reminder_id") }
            }
        }
        var structured = answer.structured
        if (structured != null) {
            // The card is kept as a note of the user; note_id names it.
            val note = addNote(user, null, structured.string("type") ?: "note", structured.string("title") ?: "", strings(structured["items"]))
            structured = JsonObject(structured + ("note_id" to note.getValue("id")))
        }
        session.messages += Message(UUID.randomUUID().toString(), "assistant", answer.reply, Instant.now(), structured)
        return session to answer.copy(structured = structured)
    }

    private fun chatStream(call: Call, userId: String) {
        val turn = synchronized(this) {
            val body = call.jsonBody()
            body?.let { chatTurn(users.getOrPut(userId) { UserState() }, it) }
        }
        call.stream(200, "application/x-ndjson; charset=utf-8") { out ->
            fun line(o: JsonObject) { out.write((o.toString() + "\n").toByteArray(Charsets.UTF_8)); out.flush() }
            if (turn == null) return@stream line(obj("type" to str("error"), "message" to str("message is required")))
            val (session, answer) = turn
            AssistantModel.sentences(answer.reply).forEachIndexed { i, s ->
                Thread.sleep(streamDelayMillis)
                line(obj("type" to str("sentence"), "text" to str(s), "index" to JsonPrimitive(i)))
            }
            line(obj(
                "type" to str("done"), "full_text" to str(answer.reply), "session_id" to str(session.id), "spoken_text" to str(answer.spokenText),
                "structured_content" to answer.structured, "tool_actions" to answer.toolActions,
            ))
        }
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    private fun addNote(user: UserState, id: String?, type: String, title: String, items: List<String>): MutableMap<String, JsonElement> {
        val now = JsonPrimitive(Instant.now().toString())
        val note = linkedMapOf<String, JsonElement>(
            "id" to JsonPrimitive(id ?: UUID.randomUUID().toString()), "type" to JsonPrimitive(type), "title" to JsonPrimitive(title),
            "items" to JsonArray(items.map(::JsonPrimitive)), "checked" to JsonArray(items.map { JsonPrimitive(false) }),
            "created_at" to now, "updated_at" to now,
        )
        user.notes[note.getValue("id").let { (it as JsonPrimitive).content }] = note
        return note
    }

    private fun accountJson(user: UserState) = JsonObject(ACCOUNT_FIELDS.associateWith { user.account[it] ?: str(null) } + user.account)

    private fun lastActivity(s: Session) = s.messages.lastOrNull()?.createdAt ?: s.startedAt

    private fun sessionJson(s: Session) = obj(
        "id" to str(s.id),
        "title" to str(s.messages.firstOrNull { it.role == "user" }?.content?.let { if (it.length > 50) it.take(49) + "…" else it }),
        "started_at" to str(s.startedAt.toString()),
        "ended_at" to str(s.endedAt?.toString()),
        "message_count" to JsonPrimitive(s.messages.size),
        "last_message_at" to str(s.messages.lastOrNull()?.createdAt?.toString()),
        "summary" to null,
    )

    private fun strings(e: JsonElement?): List<String> = (e as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()

    private fun detail(text: String) = obj("detail" to str(text))

    private fun pack(id: String, name: String, description: String?, isDefault: Boolean, order: Int) = obj(
        "id" to str(id), "name" to str(name), "description" to str(description), "is_default" to JsonPrimitive(isDefault),
        "is_free" to JsonPrimitive(true), "sort_order" to JsonPrimitive(order),
    )

    private companion object {
        val ACCOUNT_UPDATE_FIELDS = setOf("display_name", "assistant_name", "occupation", "communication_style", "preferred_language", "preferred_voice")
        val ACCOUNT_FIELDS = ACCOUNT_UPDATE_FIELDS + setOf("avatar_id", "avatar_animation_url")
        val ONBOARDING_FIELDS = ACCOUNT_UPDATE_FIELDS + setOf("interests", "help_preferences")
    }
}
