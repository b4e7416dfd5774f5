package app.obralor.stubs

// Starts the stand-ins for the app's outside servers on 127.0.0.1: the Supabase project
// (SupabaseStandIn) and the app's own API server with its two hosts (ApiStandIn). Port 0 picks a
// free port. Each served request is printed as "[api|chat|supabase] METHOD /path -> status".
// `main` starts them and blocks:  StandIns [apiPort chatPort supabasePort [tokenLifetimeSeconds]]

class StandIns @JvmOverloads constructor(
    apiPort: Int = 0,
    chatPort: Int = 0,
    supabasePort: Int = 0,
    supabaseKey: String = "stand-in-anon-key",
) {
    val supabase = SupabaseStandIn(supabaseKey, supabasePort)
    val api = ApiStandIn(supabase, apiPort, chatPort)

    /** Base of the app's API host ("http://127.0.0.1:PORT/api"; the app appends "/account" …). */
    val apiBaseUrl: String get() = api.apiBaseUrl
    /** Base of the app's chat host ("http://127.0.0.1:PORT/api"; the app appends "/chat" …). */
    val chatBaseUrl: String get() = api.chatBaseUrl
    /** The Supabase URL for createSupabaseClient ("http://127.0.0.1:PORT"). */
    val supabaseUrl: String get() = supabase.url
    /** The Supabase anon key for createSupabaseClient. */
    val supabaseKey: String get() = supabase.key

    fun start(): StandIns = apply { supabase.start(); api.start() }
    fun stop() { api.stop(); supabase.stop() }

    /** Takes the app's API server (both hosts) offline or back; Supabase stays as it is. */
    fun setOnline(online: Boolean) = api.setOnline(online)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val ports = args.take(3).map { it.toInt() } + List(maxOf(0, 3 - args.size)) { 0 }
            val standIns = StandIns(ports[0], ports[1], ports[2]).start()
            args.getOrNull(3)?.let { standIns.supabase.tokenLifetimeSeconds = it.toLong() }
            println("apiBaseUrl=${standIns.apiBaseUrl}")
            println("chatBaseUrl=${standIns.chatBaseUrl}")
            println("supabaseUrl=${standIns.supabaseUrl}")
            println("supabaseKey=${standIns.supabaseKey}")
            Thread.currentThread().join()
        }
    }
}
