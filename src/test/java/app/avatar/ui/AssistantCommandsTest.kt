package app.avatar.ui

import android.app.Application
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.ThemeLocals

/** Commands typed on the main screen, answered on the device and kept on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistantCommandsTest {
    private val f = ChatFixture()
    private val vm = f.viewModel()
    /**
     * A getter, so each read returns the shadow's current list of everything spoken so far.
     */
    private val spoken get() = shadowOf(vm.assistantController.tts.engine.textToSpeech).spokenTextList

    @After fun stop() = f.close()

    private fun say(text: String) = vm.handleUserInput(text, "text", null)

    @Test
    fun screensOpenByName() {
        val events = ArrayList<String>()
        // The collector is started and the looper idled before any command is sent, so it is
        // already subscribed when the first event is emitted.
        CoroutineScope(Dispatchers.Main).launch { vm.navigationRequests.collect { events += it } }
        f.idle()
        say("открой настройки")
        f.waitFor("the event") { events.isNotEmpty() }
        say("мой профиль")
        f.waitFor("the event") { events.size == 2 }
        assertEquals(listOf("settings", "account"), events)
        // Navigation phrases add nothing to messages, the user's text included.
        assertTrue(vm.messages.value.isEmpty()) // nothing went to the chat
    }

    @Test
    fun voiceRepliesAndThemeAreSwitched() {
        say("выключи голос")
        // The view model's flag and the controller's flag are both switched.
        assertFalse(vm.ttsEnabled.value)
        assertFalse(vm.assistantController.ttsEnabled)
        say("включи голос")
        assertTrue(vm.assistantController.ttsEnabled)
        // Turning the voice back on is confirmed aloud.
        assertEquals("Голосовой режим включён.", spoken.last())
        say("тёмная тема")
        assertTrue(ThemeLocals.darkThemeFlow.value)
        say("светлая тема")
        assertFalse(ThemeLocals.darkThemeFlow.value)
    }

    @Test
    fun settingsCommandsAreKeptOnTheServer() {
        say("выключи голос")
        say("тёмная тема")
        say("выключи уведомления")
        // Settings are written asynchronously, so the test polls the server until all three
        // changes show.
        f.waitFor("the settings on the server") {
            runBlocking { f.repos.apiRepository.getSettings() }.let { !it.tts_enabled && it.theme == "dark" && !it.notifications_enabled }
        }
        say("теперь тебя зовут Тони")
        // A new name also becomes the wake word.
        f.waitFor("the new name") { vm.wakeWord == "Тони" }
        assertEquals("Тони", runBlocking { f.repos.apiRepository.getAccount() }.assistant_name)
        say("будь краток")
        f.waitFor("the style") { runBlocking { f.repos.apiRepository.getAccount() }.communication_style == "concise" }
    }

    @Test
    fun repeatShorterAndStop() {
        say("Привет")
        f.waitFor("the answer") { vm.messages.value.any { it.role == "assistant" } }
        say("повтори")
        // "повтори" speaks the last answer again.
        assertEquals("Привет! Чем могу помочь?", spoken.last())
        say("короче")
        // "короче" sends the previous user message again, prefixed with "ответь короче: ".
        f.waitFor("the shorter answer") { vm.messages.value.any { it.content == "ответь короче: Привет" } }
        say("стоп")
        // "стоп" puts the assistant back in IDLE at once, with no wait.
        assertEquals(app.intents.SpeechState.IDLE, vm.assistantController.assistantState.value)
    }

    @Test
    fun aNoteIsSavedAndTheNotesAreListed() {
        say("запиши купить хлеб")
        // The text after "запиши" becomes the note's title.
        f.waitFor("the note") { runBlocking { f.notes.getNotes() }.any { it.title == "купить хлеб" } }
        f.waitFor("the confirmation") { spoken.lastOrNull() == "Записал." }
        var shown: List<String>? = null
        // Collects every list of choices shown, keeping the last one.
        CoroutineScope(Dispatchers.Main).launch { vm.choiceEvents.collect { shown = it } }
        f.idle()
        say("мои заметки")
        f.waitFor("the list") { shown != null }
        assertEquals(listOf("купить хлеб"), shown)
        // The note count is spoken along with the list shown on screen.
        f.waitFor("the summary") { spoken.last() == "У тебя 1 заметка. Показываю на экране." }
    }

    @Test
    fun feedbackReachesTheServerAndTheNewNameAnswersTheWakeWord() {
        say("передай разработчикам кнопка не работает")
        val user = f.repos.supabase.auth.currentUserOrNull()!!.id
        f.waitFor("the feedback") { f.repos.standIns.api.feedbackOf(user).isNotEmpty() }
        // The stored message is a JSON value, so its string form keeps the quotes.
        assertEquals("\"кнопка не работает\"", f.repos.standIns.api.feedbackOf(user)[0]["message"].toString())
        // A new name answers the wake word, also misheard: "тоня, …" is the command after it.
        vm.wakeWord = "Тони"
        vm.voiceReplacements = vm.nameVariants("Тони")
        // "тоня" is one of the variants of "Тони", so it counts as the wake word, and the rest is
        // handled as the command "открой историю".
        vm.handleUserInput("тоня, открой историю", "voice", null)
        // The command after the wake word opens the history without adding a user message to the
        // chat.
        assertTrue(vm.messages.value.none { it.role == "user" })
    }

    @Test
    fun anUnknownPhraseGoesToTheChat() {
        say("как дела")
        f.waitFor("the answer") { vm.messages.value.any { it.role == "assistant" } }
        assertEquals("Вы написали: «как дела». Это ваше 1-е сообщение в этом разговоре.", vm.messages.value.last().content)
    }
}
