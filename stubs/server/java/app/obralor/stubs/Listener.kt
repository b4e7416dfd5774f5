package app.obralor.stubs

// Plumbing for the stand-in servers of this folder (SupabaseStandIn, ApiStandIn): one HTTP listener
// on 127.0.0.1 (JDK com.sun.net.httpserver) that can be taken offline and back on the same port and
// prints each request it serves, plus the small JSON helpers the stand-ins share.

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/** One listening socket. Offline means the socket is closed, so clients get "connection refused". */
class Listener(private val name: String, port: Int, private val handler: (Call) -> Unit) {
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-$name").apply { isDaemon = true } }
    @Volatile private var server: HttpServer? = null

    /** The port; an ephemeral one is fixed by the first start and kept across offline/online. */
    @Volatile var port: Int = port
        private set

    val isOnline: Boolean get() = server != null

    @Synchronized
    fun setOnline(online: Boolean) {
        val current = server
        if (online && current == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            s.createContext("/") { exchange -> serve(exchange) }
            s.executor = executor
            s.start()
            port = s.address.port
            server = s
        } else if (!online && current != null) {
            current.stop(0)
            server = null
        }
    }

    private fun serve(exchange: HttpExchange) {
        val call = Call(exchange, name)
        try {
            handler(call)
        } catch (e: Exception) {
            if (!call.responded) call.json(500, obj("detail" to JsonPrimitive("Internal error: ${e.message}")))
            else System.err.println("[$name] ${call.method} ${call.target} failed: $e")
        } finally {
            exchange.close()
        }
    }
}

/** One request: method, path, query, headers and body, and the ways to answer it. */
class Call(private val exchange: HttpExchange, private val name: String) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath
    val target: String = exchange.requestURI.rawQuery?.let { "$path?$it" } ?: path
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore('=')
        decode(k) to decode(it.substringAfter('=', ""))
    }
    val body: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
    var responded = false
        private set

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The token of an `Authorization: Bearer <token>` header. */
    val bearer: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    /** The body as a JSON object, or null when it is empty or not an object. */
    fun jsonBody(): JsonObject? = try { Json.parseToJsonElement(body) as? JsonObject } catch (_: Exception) { null }

    fun json(status: Int, value: JsonElement?) {
        if (value == null) {
            send(status, -1)
            return
        }
        val bytes = value.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        send(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Starts a chunked body and hands its stream to [write]; each written line reaches the client at flush. */
    fun stream(status: Int, contentType: String, write: (OutputStream) -> Unit) {
        exchange.responseHeaders.set("Content-Type", contentType)
        send(status, 0)
        write(exchange.responseBody)
    }

    private fun send(status: Int, length: Long) {
        responded = true
        println("[$name] $method $target -> $status")
        exchange.sendResponseHeaders(status, length)
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
}

internal fun obj(vararg pairs: Pair<String, JsonElement?>) = JsonObject(pairs.associate { (k, v) -> k to (v ?: JsonNull) })

internal fun str(s: String?): JsonElement = if (s == null) JsonNull else JsonPrimitive(s)

internal fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

internal fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
