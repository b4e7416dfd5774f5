/*
 * Checks how AppModule builds its parts under Robolectric. Server settings come from the
 * manifest's meta-data, which tests may overwrite before anything is built. The Supabase client
 * keeps a signed-in session, so a new client built later from the same context finds it.
 */
package app.obralor.assistant.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModuleTest {

    @Test
    fun serverSettingsComeFromTheManifestUnlessOverridden() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // With nothing changed, the manifest's own values are returned.
        assertEquals("https://assistant-api.example/api", AppModule.setting(context, AppModule.API_BASE_URL))
        assertEquals("https://chat-backend.example/api", AppModule.setting(context, AppModule.CHAT_BASE_URL))

        // What the tests and the start driver do before the singleton component is built.
        val metaData = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData
        // Writes into the package's live meta-data, so later reads see the new values.
        metaData.putString(AppModule.CHAT_BASE_URL, "http://127.0.0.1:8081/api")
        metaData.putString(AppModule.SUPABASE_URL, "http://127.0.0.1:8082")

        assertEquals("http://127.0.0.1:8081/api", AppModule.setting(context, AppModule.CHAT_BASE_URL))
        val supabase = AppModule.provideSupabaseClient(context)
        // The client holds the host and port without the scheme.
        assertEquals("127.0.0.1:8082", supabase.supabaseUrl)
        runBlocking { supabase.close() }
    }

    @Test
    fun aSignedInSessionSurvivesARestart() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val first = AppModule.provideSupabaseClient(context)
        first.auth.awaitInitialization()
        // A session with made-up tokens and no user; only the tokens are checked after the
        // restart.
        first.auth.importSession(UserSession(accessToken = "access-1", refreshToken = "refresh-1", expiresIn = 3600, tokenType = "bearer", user = null))
        first.close()

        // A new client, as after the app is started again, reads the stored session.
        val second = AppModule.provideSupabaseClient(context)
        // The second client must finish initializing before it reports the session it read from
        // storage.
        second.auth.awaitInitialization()
        assertEquals("access-1", second.auth.currentAccessTokenOrNull())
        assertEquals("refresh-1", second.auth.currentSessionOrNull()?.refreshToken)
        second.close()
    }
}
