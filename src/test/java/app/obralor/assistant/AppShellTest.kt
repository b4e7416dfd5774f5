package app.obralor.assistant

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.obralor.assistant.data.AppModule
import app.obralor.stubs.StandIns
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app opens where the session leads, signs in by e-mail code, signs out, and moves from the account screen. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    /**
     * An empty rule: ActivityScenario launches the activity, and the rule reads whatever Compose
     * content it shows.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Started once per test, since JUnit builds a new instance for each test; stopped after the
     * test.
     */
    private val standIns = StandIns().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = standIns.stop()

    private fun launch(): ActivityScenario<MainActivity> {
        // Must come before launch, because the server settings are read when the app's singleton
        // component is built.
        pointAppAt(standIns)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun await(text: String) {
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 seconds, idling the main looper so posted work runs and sleeping so
        // network threads can answer; fails naming the missing text.
        while (rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) {
                "\"$text\" never showed"
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Finds an editable node whose text contains the label and replaces its content.
     */
    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label, substring = true)).run { performTextClearance(); performTextInput(text) }

    private fun signInOnScreen(email: String, code: String? = null) {
        await("Sign in")
        type("Email", email)
        rule.onNodeWithText("Send code").performClick()
        await("Code")
        type("Code", code ?: standIns.supabase.codeFor(email)!!)
        rule.onNodeWithText("Verify").performClick()
    }

    /** A session stored by an earlier run of the app, for a user who finished onboarding. */
    private fun storedSession(email: String): String {
        pointAppAt(standIns)
        val client = AppModule.provideSupabaseClient(context)
        return runBlocking {
            client.auth.awaitInitialization()
            client.auth.signInWith(OTP) { this.email = email }
            client.auth.verifyEmailOtp(OtpType.Email.EMAIL, email, standIns.supabase.codeFor(email)!!)
            // Marks onboarding done on the server so the app opens on the main screen, not on
            // onboarding.
            standIns.supabase.updateProfile(client.auth.currentUserOrNull()!!.id, mapOf("onboarding_completed" to JsonPrimitive(true)))
            // The token is read before the client closes; the expiry test uses it to end the
            // session on the server.
            client.auth.currentAccessTokenOrNull()!!.also { client.close() }
        }
    }

    /** The main screen of a user who finished onboarding, started from a stored session; gives its access token. */
    private fun mainScreen(email: String): String = storedSession(email).also {
        launch()
        await("How can I help")
    }

    private fun send(text: String) {
        type("Type a message", text)
        // The accessibility click, which also reaches elements that are not laid out on screen
        // yet.
        rule.onNode(androidx.compose.ui.test.hasContentDescription("Send")).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun newUserStartsOnSignInAndLandsOnOnboardingAfterTheCode() {
        launch()
        signInOnScreen("new@example.com")
        await("What's your name?")
    }

    @Test
    fun wrongCodeShowsTheErrorAndStaysOnSignIn() {
        launch()
        // A wrong code: the server's error text must appear, and the Verify button must still be
        // there.
        signInOnScreen("new@example.com", code = "000000")
        await("otp_expired")
        rule.onNodeWithText("Verify").assertExists()
    }

    @Test
    fun storedSessionOpensOnTheMainScreen() {
        mainScreen("back@example.com")
    }

    @Test
    fun expiredServerSessionReturnsToSignIn() {
        val token = mainScreen("expiring@example.com")
        // The server ends every session of the user (a sign-out elsewhere): the API answers 401
        // and the session can't be renewed.
        val logout = java.net.URL("${standIns.supabaseUrl}/auth/v1/logout?scope=global").openConnection() as java.net.HttpURLConnection
        logout.requestMethod = "POST"
        logout.setRequestProperty("apikey", standIns.supabaseKey)
        logout.setRequestProperty("Authorization", "Bearer $token")
        check(logout.responseCode == 204)
        // Sending a message makes the app call the server, and the failed renewal sends it back to
        // sign-in.
        send("open account")
        await("Sign in")
    }

    @Test
    fun logOutFromTheAccountScreenReturnsToSignIn() {
        mainScreen("leaving@example.com")
        send("open account")
        await("Log out")
        rule.onNodeWithText("Log out").performSemanticsAction(SemanticsActions.OnClick)
        await("Sign in")
    }

    @Test
    fun theAccountScreenLeadsToFeedback() {
        mainScreen("profile@example.com")
        send("open account")
        await("Log out")
        rule.onNodeWithText("Send Feedback").performSemanticsAction(SemanticsActions.OnClick)
        await("Tell us about bugs")
    }
}
