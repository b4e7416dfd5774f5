/*
 * Runs ChatRepository and ApiRepository, built through AppModule, against the StandIns servers
 * with a real signed-in Supabase session. Before each test, the app is pointed at the servers and
 * a client is created. The user then signs in with the e-mail code that the Supabase server hands
 * back through codeFor. After each test, the client is closed and the servers are stopped. One
 * test streams a reply; the other swaps in an invalid session and waits for the expired-session
 * signal.
 */
package app.obralor.assistant.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.obralor.stubs.StandIns
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.obralor.assistant.pointAppAt

/** The repositories as AppModule builds them, pointed at the stand-in servers of stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerJobsTest {
    private val standIns = StandIns().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var supabase: SupabaseClient

    @Before
    fun signIn() = runBlocking {
        // Called before the client is created, so whatever pointAppAt sets is already in place
        // when AppModule builds the client.
        pointAppAt(standIns)
        supabase = AppModule.provideSupabaseClient(context)
        supabase.auth.signInWith(OTP) { email = "user@example.com" }
        supabase.auth.verifyEmailOtp(OtpType.Email.EMAIL, "user@example.com", standIns.supabase.codeFor("user@example.com")!!)
    }

    @After
    fun stop() {
        runBlocking { supabase.close() }
        standIns.stop()
    }

    @Test
    fun aStreamedAnswerArrivesSentenceBySentence() = runBlocking {
        val chat = AppModule.provideChatRepository(context, supabase)
        val events = withTimeout(30_000) { chat.sendMessageStream("Привет! Как дела?", history = emptyList()).toList() }

        assertTrue(events.first() is StreamEvent.Sentence)
        val done = events.last() as StreamEvent.Done
        // The Done event's full text must equal the streamed sentences joined by single spaces.
        // Its session id becomes the repository's current session.
        assertEquals(done.fullText, events.filterIsInstance<StreamEvent.Sentence>().joinToString(" ") { it.text })
        assertEquals(done.sessionId, chat.currentSessionId)
    }

    @Test
    fun aRejectedTokenSignalsTheExpiredSession() = runBlocking {
        val api = AppModule.provideApiRepository(context, supabase, AppModule.provideChatRepository(context, supabase))
        assertEquals(SettingsData(), api.getSettings())

        // UNDISPATCHED starts collecting at once in this thread, so the collector is already
        // waiting on sessionExpired before getSettings fails.
        val signal = async(start = CoroutineStart.UNDISPATCHED) { api.sessionExpired.first() }
        // An unknown access token with autoRefresh off. The next request goes out with it as it
        // stands, and the server answers 401.
        supabase.auth.importSession(UserSession("not-a-token", "not-a-refresh-token", expiresIn = 3600, tokenType = "bearer", user = null), autoRefresh = false)
        try {
            api.getSettings()
            fail("a 401 must end in SessionExpiredException")
        } catch (_: SessionExpiredException) {
        }
        withTimeout(5_000) { signal.await() }
    }
}
