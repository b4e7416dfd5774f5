package app.config

// Members that app.config's decompiled code (InitBlocks) calls, under their real meaning.

import io.github.jan.supabase.auth.providers.builtin.OTP
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

private fun notInBuild(what: String): Nothing = throw UnsupportedOperationException("$what is not part of this build")

/** `JsonObject.b(entry)`: JsonObject.toString's entry printer, a kotlinx-serialization lambda (InitBlocks kind 10). */
@Suppress("UNUSED_PARAMETER")
internal fun JsonObject.Companion.b(entry: Map.Entry<*, *>): String = notInBuild("JsonObject's entry printer")

/** `OTP.a(config)`: supabase-kt's default OTP config block (InitBlocks kind 25). */
@Suppress("UNUSED_PARAMETER")
internal fun OTP.a(config: OTP.Config): Unit = notInBuild("OTP's default config block")

// InitBlocks kinds 11-20: the repositories' client, engine and Json builder blocks. The
// repositories build their clients and Json inline, so these named hooks are never called.
@Suppress("UNUSED_PARAMETER")
internal object ApiRepositoryHooks {
    fun configureClient(config: HttpClientConfig<*>): Unit = notInBuild("ApiRepository.configureClient")
    fun configureEngine(config: AndroidEngineConfig): Unit = notInBuild("ApiRepository.configureEngine")
    fun configureJson(builder: JsonBuilder): Unit = notInBuild("ApiRepository's Json block")
}

@Suppress("UNUSED_PARAMETER")
internal object ChatRepositoryHooks {
    fun configureClient(config: HttpClientConfig<*>): Unit = notInBuild("ChatRepository.configureClient")
    fun configureStreamingClient(config: HttpClientConfig<*>): Unit = notInBuild("ChatRepository.configureStreamingClient")
    fun configureEngine(config: AndroidEngineConfig): Unit = notInBuild("ChatRepository.configureEngine")
    fun configureStreamingEngine(config: AndroidEngineConfig): Unit = notInBuild("ChatRepository.configureStreamingEngine")
    fun configureJson(builder: JsonBuilder): Unit = notInBuild("ChatRepository's Json block")
}

@Suppress("UNUSED_PARAMETER")
internal object LocalChatRepositoryHooks {
    fun configureJson(builder: JsonBuilder): Unit = notInBuild("LocalChatRepository's Json block")
}

@Suppress("UNUSED_PARAMETER")
internal object LocalNoteRepositoryHooks {
    fun configureJson(builder: JsonBuilder): Unit = notInBuild("LocalNoteRepository's Json block")
}
