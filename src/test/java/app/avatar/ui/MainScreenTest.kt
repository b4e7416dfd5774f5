/*
 * Drives the assistant screen in Compose under Robolectric through three flows: a typed question
 * that is answered, a failed message retried by tapping it, a checklist answer whose card saves
 * ticks, and a camera photo that outlives a recreated screen. Each test draws the same screen(),
 * whose callbacks record into opened, and sends text through send(). It then waits with
 * waitForText or awaitMain before asserting, because answers arrive asynchronously. vm is created
 * from f once per test instance, and f is closed after every test.
 */
package app.avatar.ui

import setup.awaitMain
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.StateRestorationTester
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen itself: a question typed and answered, "tap to retry", the checklist card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Created per test instance because JUnit builds a new MainScreenTest for each test, so no
     * messages or notes carry over between tests.
     */
    private val f = ChatFixture()
    private val vm = f.viewModel()
    /**
     * Each navigation callback appends its label here, so a test can assert exactly which
     * navigation fired and how often.
     */
    private val opened = ArrayList<String>()

    @After fun stop() = f.close()

    /**
     * The arguments are positional, so their order has to follow AssistantScreen's parameter list.
     * Swapping two lambdas would record the wrong label without any compile error.
     */
    @Composable private fun screen() = AvatarComponents.AssistantScreen(
        { opened += "settings" }, { opened += "history" }, { opened += "feedback" },
        { opened += "new chat" }, { opened += "notes" }, vm, { opened += "account" },
    )

    private fun show() = compose.setContent { screen() }

    /**
     * hasSetTextAction selects the message field. onNode fails if more than one node matches, so
     * the screen must show a single text field when this runs.
     */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /**
     * onAllNodes is used rather than onNodeWithText because the latter throws while the text is
     * still absent; counting matches lets awaitMain keep polling.
     */
    private fun waitForText(text: String) =
        compose.awaitMain { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTypedMessageIsAnsweredAndAFailedOneIsRetried() {
        show()
        compose.onNodeWithText("Type a message...").assertExists()
        // Without a drawn avatar the avatar and the greeting stand centred.
        val greeting = compose.onNodeWithText("Hi! How can I help?").fetchSemanticsNode().boundsInRoot
        // The greeting's horizontal centre must equal the root's within 1 px tolerance; for
        // example, roots 400 px wide need the greeting centred at 399–401.
        assertEquals(compose.onRoot().fetchSemanticsNode().boundsInRoot.center.x, greeting.center.x, 1f)
        send("Привет")
        waitForText("Привет! Чем могу помочь?")
        // Going offline makes the next send fail, so the bubble shows the retry label instead of
        // an answer.
        f.repos.standIns.setOnline(false)
        send("Как меня зовут?")
        waitForText("Failed · Tap to retry")
        // The connection is restored before the tap, so the retried send can succeed; the answer
        // arrives and the failed label disappears.
        f.repos.standIns.setOnline(true)
        compose.onNodeWithText("Failed · Tap to retry").performClick()
        waitForText("Вы ещё не сказали, как вас зовут.")
        compose.onNodeWithText("Failed · Tap to retry").assertDoesNotExist()
    }

    @Test
    fun aChecklistAnswerOpensTheCardAndATickIsSaved() {
        show()
        send("Составь список покупок: хлеб, молоко")
        waitForText("Чек-лист")
        compose.onNodeWithText("хлеб").assertExists()
        // The card being shown does not prove the note was stored, so this waits until getNotes
        // returns a note and then takes its id. single() also asserts that exactly one note was
        // made.
        f.waitFor("the note in Room") { runBlocking { f.notes.getNotes() }.isNotEmpty() }
        val noteId = runBlocking { f.notes.getNotes() }.single().id
        // The first toggleable node is the first item, хлеб. Ticking it should store checked as
        // [true, false] for the two items.
        compose.onAllNodes(androidx.compose.ui.test.isToggleable())[0].performClick()
        f.waitFor("the tick saved") { runBlocking { f.notes.getNotes() }.single { it.id == noteId }.checked == listOf(true, false) }
        compose.onNodeWithText("← К списку").performClick()
        // The back link must call only the notes callback. The final assertEquals rejects any
        // extra callback, such as a double call.
        compose.awaitMain { opened == listOf("notes") }
        compose.onNodeWithText("Чек-лист").assertDoesNotExist()
        assertEquals(listOf("notes"), opened)
    }

    /** The camera's picture still goes to the assistant when the screen was recreated meanwhile. */
    @Test
    fun aPhotoTakenWhileTheScreenIsRecreatedIsAsked() {
        val restoration = StateRestorationTester(compose)
        restoration.setContent { screen() }
        shadowOf(f.app).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithContentDescription("Photo").performClick()
        // Takes the camera request that the Photo button started, so its output uri and intent can
        // be answered later.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        // Recreation happens between launching the camera and receiving its result, which is the
        // case this test covers: the pending photo must not be lost.
        restoration.emulateSavedInstanceStateRestore()
        @Suppress("DEPRECATION")
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera app writes the picture to the app's cache file behind the given uri.
        java.io.File(f.app.cacheDir, output.lastPathSegment!!).outputStream().use {
            // A 64×48 JPEG at quality 90 is enough for the app to read a picture from the file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // The answer has arrived once any message starts with "На фото"; the exact wording after
        // that is not checked.
        compose.awaitMain { vm.messages.value.any { it.content.startsWith("На фото") } }
    }
}
