/*
 * Starts the StandIns servers and creates a Supabase client with Auth and Postgrest for them.
 * Builds ChatRepository and ApiRepository on that client, then signs the user in with an e-mail
 * code before any test uses them. awaitMain lets a Compose test wait while running the work that
 * other threads posted to the main looper.
 */
package setup

import android.content.Context
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.ChatRepository
import app.obralor.stubs.StandIns
import com.russhwolf.settings.PropertiesSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.SettingsCodeVerifierCache
import io.github.jan.supabase.auth.SettingsSessionManager
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import java.util.Properties
import kotlinx.coroutines.runBlocking

/** The app's repositories against the stand-ins, for a user signed in with an e-mail code. */
class SignedInRepositories(context: Context, email: String = "user@example.com") {
    /**
     * Property initializers and init blocks run in declaration order, so this runs before the
     * servers start or any client is built.
     */
    init { app.obralor.assistant.allowHttpPatch() }
    val standIns: StandIns = StandIns().start()
    val supabase: SupabaseClient = createSupabaseClient(standIns.supabaseUrl, standIns.supabaseKey) {
        install(Auth) {
            // Sessions and code verifiers are kept in fresh in-memory Properties, so each instance
            // starts signed out and shares nothing with other tests.
            sessionManager = SettingsSessionManager(PropertiesSettings(Properties()))
            codeVerifierCache = SettingsCodeVerifierCache(PropertiesSettings(Properties()))
        }
        install(Postgrest)
    }
    val chatRepository = ChatRepository(supabase, standIns.chatBaseUrl, context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE))
    val apiRepository = ApiRepository(supabase, standIns.apiBaseUrl, chatRepository)

    /**
     * This block follows the property declarations, so supabase and standIns already exist when it
     * runs. The code to verify comes from the Supabase server through codeFor.
     */
    init {
        runBlocking {
            supabase.auth.signInWith(OTP) { this.email = email }
            supabase.auth.verifyEmailOtp(OtpType.Email.EMAIL, email, standIns.supabase.codeFor(email)!!)
        }
    }

    /**
     * Stops the servers started by this instance.
     */
    fun close() = standIns.stop()
}

/** Waits for [condition] while running what other threads posted to the main looper (network replies). */
fun androidx.compose.ui.test.junit4.ComposeContentTestRule.awaitMain(condition: () -> Boolean) =
    waitUntil(20_000) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20); condition() }
