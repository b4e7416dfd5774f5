/*
 * Holds the chat screen's state and routes each user turn. Typed, recognized or retried text goes
 * through handleUserInput, which settles a pending yes/no confirmation, strips the wake word and
 * tries local command phrases and device-state patterns before handing the message to
 * SendMessageAction for a cloud reply. Tool actions that come back pass through handleToolActions,
 * which may park one in pendingToolAction and set the shared FsmHolder state until the next
 * answer. Replies are appended to messages and spoken by the AssistantController, whose listening
 * loop is driven by botState through toggleBot and startListening. Startup loads settings, notes,
 * the cached city and, once per process, the recent session, and onCleared releases the recognizer
 * and the TTS engine.
 */
package app.avatar.ui

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.audio.LevelMeter
import app.obralor.assistant.data.AccountData
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.AvatarRegistry
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.ChatRepository
import app.obralor.assistant.data.LocalChatRepository
import app.obralor.assistant.data.LocalNoteRepository
import app.obralor.assistant.data.NoteData
import app.obralor.assistant.data.StructuredContent
import app.obralor.assistant.data.ToolActionApi
import app.obralor.assistant.reminder.ReminderData
import app.obralor.assistant.reminder.ReminderReceiver
import common.MultiRoleHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import app.obralor.device.DeviceInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import app.agent.DeviceQueryPatterns
import app.agent.ExecClass
import app.agent.FsmHolder
import app.agent.Sensitivity
import app.agent.SafetyLevel
import app.agent.SettingsHolder
import app.agent.SafetyResult
import app.agent.SlotParser
import app.agent.State
import app.agent.AgentMode
import app.agent.ClassResult
import app.intents.LocalIntent
import speech.IntentMatch
import app.intents.IntentPhrases
import app.intents.AssistantController
import app.intents.SpeechState
import theme.ThemeLocals
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.util.UUID

/**
 * View model behind the chat screen; Hilt supplies the application and the four repositories,
 * which are internal so helper classes built with this view model can reach them.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    application: Application,
    internal val chatRepository: ChatRepository,
    internal val apiRepository: ApiRepository,
    internal val localNoteRepository: LocalNoteRepository,
    internal val localChatRepository: LocalChatRepository,
) : AndroidViewModel(application) {


    @JvmField
    val assistantController = AssistantController(application)
    /**
     * These flows are the controller's own, re-exposed so the screen never has to reach into the
     * controller.
     */
    val ttsActiveFlow = assistantController.ttsActive
    val recognizedTextFlow = assistantController.recognizer.recognizedText
    val speakingFlow = assistantController.speaking
    val errorFlow = assistantController.error

    /**
     * The whole conversation; every change assigns a new list, so each append or replacement emits
     * once to collectors.
     */
    @JvmField
    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val inputText = MutableStateFlow("")
    val selectedItem = MutableStateFlow<NoteData?>(null)
    /**
     * Starts at the registry default until something else sets it.
     */
    val avatarId = MutableStateFlow(AvatarRegistry.DEFAULT_ID)

    /**
     * With a buffer of one, tryEmit succeeds while a collector is busy with an earlier route; a
     * further event while the buffer is full is dropped, and with no collector the event is simply
     * lost. Routes emitted here: settings, history, account, feedback, take_photo, new_chat and
     * notes.
     */
    private val _navigationEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val navigationRequests = _navigationEvents.asSharedFlow()

    /**
     * Internal so helper classes can emit cards; the screen reads only the read-only view below.
     */
    internal val structuredContentEvents = MutableSharedFlow<StructuredContent>(extraBufferCapacity = 1)
    val structuredContentRequests = structuredContentEvents.asSharedFlow()

    /**
     * Feeds choiceEvents, which both remembers the notes and turns them into titles for the
     * dialog.
     */
    internal val shownNotesEvents = MutableSharedFlow<List<NoteData>>(extraBufferCapacity = 1)
    val shownNotesRequests = shownNotesEvents.asSharedFlow()

    /**
     * Process-wide state and constants shared by every instance of this view model.
     */
    companion object {
        /** The recent conversation is restored once per process (SessionLoader, in init). */
        @Volatile
        internal var sessionRestoreDone = false

        /** Java form of [replyWithSuspendResult] (ViewModelContinuation). */
        @JvmStatic
        suspend fun replyWithSuspendResult(owner: ChatViewModel, action: (suspend () -> String)?) {
            // A null action is ignored, so no message is added and nothing is spoken.
            if (action != null) owner.replyWithSuspendResult(action)
        }

        private val thinkingPhrases = listOf("Секунду", "Уже смотрю", "Момент")

        // Spoken word aliases → canonical input
        private val spokenAliases = mapOf(
            "креатора" to "obralor",
            "криатора" to "obralor",
            "криэйтора" to "obralor",
            "клоуны" to "Клауде",
            "клоун" to "Клауд",
            "клауди" to "Клауде",
            "клоуди" to "Клауде",
        )
    }

    /**
     * Two separate helper instances from the same application; this one supplies schedule, context
     * and alarmManager for the reminder tools.
     */
    private val reminderScheduler = MultiRoleHelper(application)
    @JvmField
    internal val contextHelper = MultiRoleHelper(application)
    @JvmField
    internal val phoneOperator = DeviceInfoProvider(application)

    /**
     * Set each time a message takes the cloud path; the SHORTER command resends it.
     */
    internal var lastUserText: String? = null
    /**
     * Set elsewhere; the next text without a messageId either answers it or clears it.
     */
    @JvmField
    internal var pendingSearchQuery: String? = null
    /**
     * At most one tool action waits for confirmation; a newer CONFIRM overwrites it and any next
     * user turn without a messageId clears it.
     */
    private var pendingToolAction: ToolActionApi? = null

    // Bot state: OFF, ACTIVE, PAUSED
    val botState = MutableStateFlow(BotState.OFF)

    /**
     * Main-thread handler for the delayed listening restarts; onCleared removes everything posted
     * on it.
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    // TTS toggle state
    val ttsEnabled = MutableStateFlow(true)
    /**
     * Holds either light or dark, set by the theme commands.
     */
    val themeName = MutableStateFlow("light")

    /**
     * Null until a non-empty cached city is loaded.
     */
    internal var cachedCity: String? = null

    // Wake word and replacements applied to recognized speech
    internal var wakeWord: String = ""
    /**
     * Filled by nameVariants whenever a non-blank wake word is loaded; applied only to voice
     * input.
     */
    internal var voiceReplacements: Map<String, String> = emptyMap()

    /**
     * Each load runs in its own coroutine on viewModelScope, so their finishing order is not
     * fixed; reads happen on Dispatchers.IO and the fields are written back on the main thread
     * after withContext returns.
     */
    init {
        viewModelScope.launch {
            // Only a null session is acted on here; restoring the conversation itself is left to
            // SessionLoader below.
            val session = chatRepository.loadSession()
            if (session == null) {
                messages.value = emptyList()
                inputText.value = ""
            }
        }
        viewModelScope.launch {
            // A missing life state leaves LifeStateHolder as it was.
            val life = withContext(Dispatchers.IO) { chatRepository.loadLifeState() }
            if (life != null) {
                LifeStateHolder.state = life
            }
        }
        viewModelScope.launch {
            // Settings become the shared SettingsHolder state; a blank wake word keeps wakeWord
            // empty, which turns off wake-word stripping in handleUserInput.
            val settings = withContext(Dispatchers.IO) { chatRepository.loadSettingsState() }
            if (settings != null) {
                SettingsHolder.state = settings
                if (settings.wakeWord.isNotBlank()) {
                    wakeWord = settings.wakeWord
                    voiceReplacements = nameVariants(settings.wakeWord)
                }
                Log.d("CHAT", "Settings loaded: fsm=${settings.fsmState}, layer=${settings.activeLayer}, wakeword=${settings.wakeWordEnabled}, wake_word=${settings.wakeWord}")
            }
        }
        viewModelScope.launch {
            // An empty cached value leaves cachedCity null.
            val cached = withContext(Dispatchers.IO) { chatRepository.loadCachedCity() }
            if (cached.isNotEmpty()) {
                cachedCity = cached
                Log.d("CHAT", "Cached city loaded: $cachedCity")
            }
        }
        viewModelScope.launch {
            // Notes and then the summary are read in sequence within this one coroutine; empty
            // results leave NotesHolder untouched.
            val local = withContext(Dispatchers.IO) { localNoteRepository.getNotes() }
            if (local.isNotEmpty()) {
                NotesHolder.populateFromLocal(local)
                Log.d("CHAT", "Notes loaded from Room: ${local.size}")
            }
            // Load notes summary from Room
            val summary = withContext(Dispatchers.IO) { localNoteRepository.getSummary() }
            if (!summary.isNullOrEmpty()) {
                NotesHolder.setSummary(summary)
                Log.d("CHAT", "Notes summary loaded from Room (${summary.length} chars)")
            }
        }
        // The recent conversation is picked up once per app start; a fresh main screen opened for
        // a new conversation does not bring it back.
        if (!sessionRestoreDone) {
            // The flag is set before launching, on the main thread, so a second view model created
            // in the same process skips the restore even while the first one is still loading.
            sessionRestoreDone = true
            viewModelScope.launch { SessionLoader(this@ChatViewModel).load() }
        }
        // Recognizer errors are shown to the user like any other error.
        viewModelScope.launch { errorFlow.collect { if (it != null) snackbarMessage.value = it } }
    }

    // Spoken variants of some assistant names
    internal fun nameVariants(name: String): Map<String, String> {
        // Only two wake words produce variants; any other name gives an empty map. The match
        // ignores case, so for a wake word of Тони in any case, each variant key maps back to the
        // name as typed, for example тоня becomes Тони. handleUserInput replaces these keys
        // without regard to case.
        val lower = name.lowercase()
        val variants = LinkedHashMap<String, String>()
        if (lower == "тони") {
            variants["тоня"] = name
            variants["Тоня"] = name
            variants["тоник"] = name
            variants["тонни"] = name
            variants["тонна"] = name
            variants["тоню"] = name
        } else if (lower == "атлас") {
            variants["атласа"] = name
        }
        return variants
    }

    /**
     * The action's exception message becomes the reply text, prefixed with the error word, so the
     * user still hears an answer; in either case the reply is appended to messages and spoken.
     */
    internal suspend fun replyWithSuspendResult(action: suspend () -> String) {
        val reply = try {
            action()
        } catch (e: Exception) {
            Log.e("CHAT", "PhoneOperator error: ${e.message}")
            "Ошибка: ${e.message}"
        }
        val assistantMessage = ChatMessage(role = "assistant", content = reply)
        messages.value += assistantMessage
        assistantController.speak(reply)
    }

    // Runs tool actions, asking for confirmation before sensitive ones
    internal fun handleToolActions(actions: List<ToolActionApi>?) {
        // A null or empty list returns at once without a reply.
        if (actions.isNullOrEmpty()) return
        for (action in actions) {
            // Each result value is flattened to its primitive text; a JSON null becomes a null
            // entry, so the lookups below fall back to their defaults.
            val args = buildMap<String, String?> {
                action.result?.forEach { (key, value) -> put(key, value.jsonPrimitive.contentOrNull) }
            }

            // Safety check — gate sensitive actions behind confirmation
            val safety = when (action.tool) {
                "send_sms" -> {
                    // The name is preferred over the number for the prompt; with neither, a
                    // question mark is shown.
                    val recipient = args["contact_name"] ?: args["phone_number"] ?: "?"
                    // Only the first 50 characters of the message go into the prompt, so a long
                    // SMS is previewed, not read out in full.
                    val preview = (args["message"] ?: "").take(50)
                    SafetyResult(SafetyLevel.CONFIRM, "Отправить SMS для $recipient: \"$preview\"?")
                }
                "make_call" -> {
                    val target = args["contact_name"] ?: args["phone_number"] ?: "?"
                    SafetyResult(SafetyLevel.CONFIRM, "Позвонить $target?")
                }
                "set_brightness" -> {
                    // A missing or non-numeric level counts as 50; only exactly 0 asks for
                    // confirmation, for example level 0 prompts and level 5 runs at once.
                    val level = args["level"]?.toIntOrNull() ?: 50
                    if (level == 0) {
                        SafetyResult(SafetyLevel.CONFIRM, "Установить яркость на 0%? Экран будет очень тёмным.")
                    } else {
                        SafetyResult()
                    }
                }
                "toggle_wifi" -> {
                    // Only the literal text false asks for confirmation; a missing value, true or
                    // anything else turns the radio on without a prompt.
                    val disable = args["enable"] == "false"
                    if (disable) {
                        SafetyResult(SafetyLevel.CONFIRM, "Выключить WiFi?")
                    } else {
                        SafetyResult()
                    }
                }
                "toggle_bluetooth" -> {
                    val disable = args["enable"] == "false"
                    if (disable) {
                        SafetyResult(SafetyLevel.CONFIRM, "Выключить Bluetooth?")
                    } else {
                        SafetyResult()
                    }
                }
                "set_reminder" -> SafetyResult()
                "cancel_reminder" -> SafetyResult()
                "set_alarm" -> SafetyResult()
                "lookup_contact" -> SafetyResult()
                "open_app" -> SafetyResult()
                "search_files" -> SafetyResult()
                "get_battery_info" -> SafetyResult()
                "get_location" -> SafetyResult()
                "get_network_info" -> SafetyResult()
                "get_device_info" -> SafetyResult()
                "send_feedback" -> SafetyResult()
                else -> SafetyResult(SafetyLevel.CONFIRM, "Выполнить действие: ${action.tool}?")
            }

            // CONFIRM parks the action and stops the loop, BLOCK skips only this action, and every
            // other level runs it.
            when (safety.level) {
                SafetyLevel.CONFIRM -> {
                    // The parked action is run or dropped by the next user turn in
                    // handleUserInput.
                    pendingToolAction = action
                    val reason = safety.reason
                    // Set FSM to AWAITING_CONFIRMATION
                    FsmHolder.state = FsmHolder.state.copy(
                        mode = AgentMode.AWAITING_CONFIRMATION,
                        sensitivity = Sensitivity.EXECUTE_SENSITIVE,
                        currentGoal = reason ?: action.tool,
                        pendingToolName = action.tool
                    )
                    val assistantMessage = ChatMessage(
                        role = "assistant",
                        content = reason ?: "Выполнить?"
                    )
                    // The prompt is shown and spoken so the user can answer by text or by voice.
                    messages.value = messages.value + assistantMessage
                    assistantController.speak(assistantMessage.content)
                    Log.d("CHAT", "Safety CONFIRM for ${action.tool}: $reason")
                    // Returning here means the remaining actions of this list are neither run nor
                    // kept for later.
                    return
                }
                SafetyLevel.BLOCK -> {
                    Log.w("CHAT", "Safety BLOCKED: ${action.tool}")
                    continue
                }
                else -> { /* SAFE – fall through */ }
            }

            // Reached for every action that needs no confirmation, in list order.
            executeToolAction(action)
        }
    }

    /**
     * The question is added and the state switches to thinking before the network call, so the
     * screen shows the question at once; SendPhotoAction carries the image and the question.
     */
    fun askAboutPhoto(imageBase64: String, question: String = "Что на этом фото?") {
        val id = UUID.randomUUID().toString()
        val userMessage = ChatMessage(id = id, role = "user", content = question)
        messages.value += userMessage
        assistantController.mutableAssistantState.value = SpeechState.THINKING
        viewModelScope.launch {
            SendPhotoAction(this@ChatViewModel, question, imageBase64)()
        }
    }

    /**
     * Blocking counterpart of replyWithSuspendResult: the action runs on the caller's thread, and
     * its exception message, prefixed with the error word, is shown and spoken in place of a
     * result.
     */
    fun replyWithResult(action: () -> String) {
        val reply = try {
            action()
        } catch (e: Exception) {
            Log.e("CHAT", "PhoneOperator error: ${e.message}")
            "Ошибка: ${e.message}"
        }
        val assistantMessage = ChatMessage(role = "assistant", content = reply)
        messages.value += assistantMessage
        assistantController.speak(reply)
    }

    /**
     * Dispatches by tool name; a name with no branch does nothing. Branches that lack a required
     * field return silently, with no reply added or spoken.
     */
    fun executeToolAction(tool: ToolActionApi) {
        when (tool.tool) {
            "get_battery_info" -> {
                // Device info is answered from the memory figures.
                replyWithResult { phoneOperator.getBatteryInfo() }
            }
            "get_location" -> {
                // The location reply runs in a coroutine since LocationReplyTask.run is awaited
                // there.
                viewModelScope.launch {
                    LocationReplyTask(this@ChatViewModel).run()
                }
            }
            "get_network_info" -> {
                replyWithResult { phoneOperator.getNetworkInfo() }
            }
            "get_device_info" -> {
                replyWithResult { phoneOperator.getMemoryInfo() }
            }
            "set_reminder" -> {
                // Id, text and time are all required; a missing repeat value defaults to none.
                val result = tool.result ?: return
                val id = result["reminder_id"]?.jsonPrimitive?.content ?: return
                val text = result["text"]?.jsonPrimitive?.content ?: return
                val remindAt = result["remind_at"]?.jsonPrimitive?.content ?: return
                val repeat = result["repeat"]?.jsonPrimitive?.content ?: "none"
                reminderScheduler.schedule(ReminderData(id, text, remindAt, repeat))
                Log.d("CHAT", "Scheduled reminder: $id '$text' at $remindAt")
            }
            "cancel_reminder" -> {
                val result = tool.result ?: return
                val id = result["reminder_id"]?.jsonPrimitive?.content ?: return
                // AlarmManager.cancel removes an alarm only when this PendingIntent matches the
                // scheduled one: same request code and an equal intent, whose extras are not
                // compared, so the code derived from id.hashCode() must be the one used when
                // scheduling.
                val context = reminderScheduler.context
                val intent = Intent(context, ReminderReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    id.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                reminderScheduler.alarmManager.cancel(pendingIntent)
                Log.d("ReminderScheduler", "Cancelled reminder $id")
                Log.d("CHAT", "Cancelled reminder: $id")
            }
            "lookup_contact" -> {
                val result = tool.result ?: return
                // Without a name there is nothing to search for, so the tool is dropped.
                val name = result["name"]?.jsonPrimitive?.contentOrNull ?: return
                // Up to three matches are read out and shown; none gives a not-found reply.
                viewModelScope.launch(block = ContactLookupCoroutine(this, name, null).asBlock())
            }
            "make_call" -> {
                val result = tool.result ?: return
                // Either value may be null; the dial coroutine receives both as they are.
                val name = result["contact_name"]?.jsonPrimitive?.contentOrNull
                val phone = result["phone_number"]?.jsonPrimitive?.contentOrNull
                viewModelScope.launch(block = DialContactCoroutine(this, null, phone, name).asBlock())
            }
            "send_sms" -> {
                val result = tool.result ?: return
                val name = result["contact_name"]?.jsonPrimitive?.contentOrNull
                val phone = result["phone_number"]?.jsonPrimitive?.contentOrNull
                // A missing message body is sent on as an empty string.
                val message = result["message"]?.jsonPrimitive?.contentOrNull ?: ""
                viewModelScope.launch(block = SendSmsCoroutine(phone, name, this, message, null).asBlock())
            }
            "open_app" -> {
                val result = tool.result ?: return
                // The app name is required; the aliases below are keyed by lower-case spoken or
                // written names.
                val appName = result["app_name"]?.jsonPrimitive?.contentOrNull ?: return
                val context = getApplication<Application>()
                val pm = context.packageManager
                // Each alias lists candidate packages in order of preference; the first one that
                // has a launch intent on this phone is used.
                val aliases = mapOf(
                    "яндекс.почта" to listOf("ru.yandex.mail"),
                    "яндекс почта" to listOf("ru.yandex.mail"),
                    "yandex mail" to listOf("ru.yandex.mail"),
                    "яндекс" to listOf("ru.yandex.launcher", "com.yandex.browser"),
                    "gmail" to listOf("com.google.android.gm"),
                    "гмейл" to listOf("com.google.android.gm"),
                    "youtube" to listOf("com.google.android.youtube"),
                    "ютуб" to listOf("com.google.android.youtube"),
                    "telegram" to listOf("org.telegram.messenger", "org.thunderdog.challegram"),
                    "телеграм" to listOf("org.telegram.messenger", "org.thunderdog.challegram"),
                    "whatsapp" to listOf("com.whatsapp"),
                    "ватсап" to listOf("com.whatsapp"),
                    "viber" to listOf("com.viber.voip"),
                    "вайбер" to listOf("com.viber.voip"),
                    "chrome" to listOf("com.android.chrome"),
                    "хром" to listOf("com.android.chrome"),
                    "камера" to listOf("com.android.camera2", "com.android.camera", "com.miui.camera"),
                    "camera" to listOf("com.android.camera2", "com.android.camera", "com.miui.camera"),
                    "настройки" to listOf("com.android.settings"),
                    "settings" to listOf("com.android.settings"),
                    "калькулятор" to listOf("com.miui.calculator", "com.android.calculator2"),
                    "calculator" to listOf("com.miui.calculator", "com.android.calculator2"),
                    "контакты" to listOf("com.android.contacts", "com.miui.contacts"),
                    "часы" to listOf("com.android.deskclock", "com.miui.clock"),
                    "будильник" to listOf("com.android.deskclock", "com.miui.clock"),
                    "вконтакте" to listOf("com.vkontakte.android"),
                    "vk" to listOf("com.vkontakte.android"),
                    "сбербанк" to listOf("ru.sberbankmobile"),
                    "сбер" to listOf("ru.sberbankmobile"),
                    "тинькофф" to listOf("com.idamob.tinkoff.android"),
                    "тинк" to listOf("com.idamob.tinkoff.android"),
                    "карты" to listOf("ru.yandex.yandexmaps", "com.google.android.apps.maps"),
                    "яндекс карты" to listOf("ru.yandex.yandexmaps"),
                    "google maps" to listOf("com.google.android.apps.maps"),
                    "музыка" to listOf("com.spotify.music", "ru.yandex.music", "com.google.android.music"),
                    "spotify" to listOf("com.spotify.music"),
                    "яндекс музыка" to listOf("ru.yandex.music"),
                )
                // Lower-casing and trimming makes the alias lookup and the label search ignore
                // case and outer spaces.
                val normalized = appName.lowercase().trim()
                val candidates = aliases[normalized]
                // Falls back to the first installed app whose label contains the normalized name,
                // for example a name with no alias that appears in a label; that search sees only
                // the apps visible to this app under the platform's package-visibility rules.
                val launchIntent = candidates?.firstNotNullOfOrNull { pkg ->
                    pm.getLaunchIntentForPackage(pkg)
                } ?: pm.getInstalledApplications(PackageManager.GET_META_DATA)
                    // No launchable alias — search installed apps by name
                    .firstOrNull { app ->
                        pm.getApplicationLabel(app).toString().lowercase().contains(normalized)
                    }?.let { pm.getLaunchIntentForPackage(it.packageName) }
                if (launchIntent != null) {
                    // The start comes from the application context, which has no task of its own,
                    // so NEW_TASK is needed.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(launchIntent)
                    Log.d("CHAT", "Opened app: $appName -> ${launchIntent.`package`}")
                } else {
                    Log.w("CHAT", "App not found: $appName")
                    // Only a failed lookup is answered aloud; a successful launch is silent.
                    val reply = "Не нашёл приложение \"$appName\" на телефоне."
                    val assistantMessage = ChatMessage(role = "assistant", content = reply)
                    messages.value += assistantMessage
                    assistantController.speak(assistantMessage.content)
                }
                // Logged in both outcomes, after the launch or the not-found reply.
                Log.d("CHAT", "Open app: $appName")
            }
            "set_alarm" -> {
                val result = tool.result ?: return
                // Hour and minute must both parse as integers; otherwise the tool is dropped with
                // no reply.
                val hour = result["hour"]?.jsonPrimitive?.content?.toIntOrNull() ?: return
                val minute = result["minute"]?.jsonPrimitive?.content?.toIntOrNull() ?: return
                val label = result["label"]?.jsonPrimitive?.content ?: "Будильник"

                try {
                    val alarmIntent = Intent(android.provider.AlarmClock.ACTION_SET_ALARM).apply {
                        putExtra(android.provider.AlarmClock.EXTRA_HOUR, hour)
                        putExtra(android.provider.AlarmClock.EXTRA_MINUTES, minute)
                        putExtra(android.provider.AlarmClock.EXTRA_MESSAGE, label)
                        // Asks the clock app to set the alarm without showing its own screen.
                        putExtra(android.provider.AlarmClock.EXTRA_SKIP_UI, true)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // A start failure, such as no app handling the action, is only logged; no
                    // reply is added in either case.
                    getApplication<Application>().startActivity(alarmIntent)
                } catch (e: Exception) {
                    Log.e("CHAT", "Failed to set system alarm: ${e.message}")
                }
                Log.d("CHAT", "Set system alarm: $hour:$minute '$label'")
            }
            "set_brightness" -> {
                // A missing or non-numeric level becomes 50; by now a level of 0 has already been
                // confirmed by the user.
                val level = tool.result?.get("level")?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 50
                // The brightness action's result is cast to String and becomes the spoken reply.
                replyWithResult { BrightnessAction(this, level, 0).invoke() as String }
            }
            "toggle_wifi" -> {
                // A JSON boolean or the text true or false is read; anything else or missing means
                // enable.
                val enable = tool.result?.get("enable")?.jsonPrimitive?.booleanOrNull ?: true
                replyWithResult(WifiBluetoothToggle(this, enable, 1))
            }
            "toggle_bluetooth" -> {
                val enable = tool.result?.get("enable")?.jsonPrimitive?.booleanOrNull ?: true
                replyWithResult(WifiBluetoothToggle(this, enable, 0))
            }
            "search_files" -> {
                val result = tool.result ?: return
                // Only the query is required; the file type defaults to any and the date bounds
                // stay null when absent.
                val query = result["query"]?.jsonPrimitive?.contentOrNull ?: return
                val fileType = result["file_type"]?.jsonPrimitive?.contentOrNull ?: "any"
                val dateFrom = result["date_from"]?.jsonPrimitive?.contentOrNull
                val dateTo = result["date_to"]?.jsonPrimitive?.contentOrNull
                viewModelScope.launch(block = FileSearchCoroutine(this, query, fileType, dateFrom, dateTo, null).asBlock())
            }
        }
    }

    /**
     * Searches the phone's contact numbers for display names containing the query anywhere,
     * returning at most five name and number pairs; a contact with several numbers gives several
     * pairs.
     */
    fun lookupContacts(query: String): List<Pair<String, String>> {
        val context = getApplication<Application>()
        val results = mutableListOf<Pair<String, String>>()
        try {
            // A null cursor returns the empty list; any exception, such as a denied contacts
            // permission, is logged and the pairs gathered so far are returned.
            val cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ?",
                arrayOf("%$query%"),
                null
            ) ?: return results
            cursor.use {
                val nameIdx = it.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )
                val phoneIdx = it.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // The size check runs after moveToNext, so reading stops once five pairs are held;
                // rows with a null name or number are skipped without counting.
                while (it.moveToNext() && results.size < 5) {
                    val name = it.getString(nameIdx) ?: continue
                    val phone = it.getString(phoneIdx) ?: continue
                    results.add(name to phone)
                }
            }
        } catch (e: Exception) {
            Log.e("CHAT", "Contact lookup failed: ${e.message}")
        }
        return results
    }

    /**
     * Cycles OFF to ACTIVE, ACTIVE to PAUSED and PAUSED to ACTIVE; nothing here returns to OFF.
     */
    fun toggleBot() {
        when (botState.value) {
            BotState.OFF -> {
                botState.value = BotState.ACTIVE
                Log.d("CHAT", "Bot ACTIVATED")
                startListening()
            }
            BotState.ACTIVE -> {
                botState.value = BotState.PAUSED
                // Pausing undoes what startListening set up: speech stops, the posted restart and
                // timeout are removed before the recognizer stops so neither can start listening
                // again, and the callbacks are cleared so a late result is not handled.
                val controller = assistantController
                controller.tts.stop()
                controller.handler.removeCallbacks(controller.restartRunnable)
                controller.handler.removeCallbacks(controller.timeoutRunnable)
                controller.transcript.clear()
                controller.listening = false
                controller.gotResult = false
                controller.onResult = null
                controller.onPartial = null
                controller.liveText.value = ""
                controller.recognizer.stop()
                controller.mutableAssistantState.value = SpeechState.IDLE
                Log.d("CHAT", "Bot PAUSED")
            }
            BotState.PAUSED -> {
                botState.value = BotState.ACTIVE
                Log.d("CHAT", "Bot RESUMED")
                startListening()
            }
        }
    }

    /**
     * Input order matters: voice corrections, then an answer to a pending tool action, then an
     * answer to a pending search, then wake-word stripping, local commands, device-state queries
     * and finally the cloud request. A non-null messageId marks a retry, which skips the pending
     * answers and the local commands.
     */
    fun handleUserInput(text: String, source: String, messageId: String?) {
        var processed = text
        if (source == "voice") {
            // Voice corrections are plain substring replacements that ignore case, applied first
            // from the wake-word variants and then from the fixed aliases.
            for ((wrong, right) in voiceReplacements) {
                processed = processed.replace(wrong, right, ignoreCase = true)
            }
            for ((wrong, right) in spokenAliases) {
                processed = processed.replace(wrong, right, ignoreCase = true)
            }
        }

        // Execute pending tool action on "yes" or cancel on "no"
        val pending = pendingToolAction
        // Retries, which carry a messageId, leave the pending action in place.
        if (pending != null && messageId == null) {
            val onWords = listOf("да", "да давай", "конечно", "ок", "окей", "yes", "давай", "звони", "отправь", "отправляй")
            val cancelWords = listOf("нет", "не надо", "не нужно", "no", "отмена", "стоп", "отменить")
            val lower = processed.lowercase().trim()
            // The whole trimmed, lower-cased text must equal a listed word; for example "да,
            // звони" matches neither list, so the action is dropped and the text is handled as a
            // new request.
            val confirmed = lower in onWords
            val cancelled = lower in cancelWords
            if (confirmed || cancelled) {
                pendingToolAction = null
                val userMessage = ChatMessage(role = "user", content = processed)
                messages.value = messages.value + userMessage

                if (confirmed) {
                    // The FSM is reset right after executeToolAction returns; tools that launch
                    // coroutines keep running after the reset.
                    FsmHolder.state = FsmHolder.state.copy(mode = AgentMode.EXECUTING)
                    executeToolAction(pending)
                    FsmHolder.state = State()
                } else {
                    FsmHolder.state = State()
                    val reply = "Хорошо, отменяю."
                    val assistantMessage = ChatMessage(role = "assistant", content = reply)
                    messages.value = messages.value + assistantMessage
                    assistantController.speak(assistantMessage.content)
                }
                return
            }
            // Unknown response — clear pending and process as normal
            pendingToolAction = null
        }

        // Handle pending search query confirmation
        if (pendingSearchQuery != null && messageId == null) {
            // Same exact-word rule as above; an unmatched reply drops the search and carries on as
            // a normal request.
            val onWords = listOf("да", "да давай", "конечно", "найди", "поищи", "yes", "ок", "окей")
            val cancelWords = listOf("нет", "не надо", "не нужно", "no", "отмена")
            val lower = processed.lowercase().trim()
            val confirmed = lower in onWords
            val cancelled = lower in cancelWords
            if (confirmed || cancelled) {
                pendingSearchQuery = null

                val userMessage = ChatMessage(role = "user", content = processed)
                messages.value = messages.value + userMessage

                if (confirmed) {
                    // A confirmed search only answers with a fixed message; no search is started
                    // here.
                    val reply = "Хорошо, поищу в почте. Эта функция пока в разработке — скоро появится!"
                    messages.value = messages.value + ChatMessage(role = "assistant", content = reply)
                    assistantController.speak(reply)
                } else {
                    val reply = "Хорошо, не ищу."
                    messages.value = messages.value + ChatMessage(role = "assistant", content = reply)
                    assistantController.speak(reply)
                }
                return
            } else {
                // Unexpected input — treat as new query
                pendingSearchQuery = null
            }
        }

        // === Wake word handling ===
        val wakeWordText = wakeWord
        // Only used to detect the wake word; the stripped text keeps the user's letter case.
        val lowerText = processed.lowercase()

        // Strip wake word if present (always, when configured)
        val withoutWake = if (wakeWordText.isNotEmpty()
            && lowerText.startsWith(wakeWordText.lowercase())) {
            // For a wake word Тони and the text "Тони, какая погода", the first four characters
            // are cut, then the comma and one space, leaving "какая погода".
            processed.substring(wakeWordText.length).removePrefix(",").removePrefix(" ").trim()
        } else if (wakeWordText.isNotEmpty()) {
            // A short first word that shares its first letters or its ending
            // with the wake word is taken for a misrecognized wake word
            val spaceIdx = lowerText.indexOf(' ')
            // A first word of 2 to 8 characters counts as a misheard wake word when it shares its
            // first two letters with it or ends with its last two; with a wake word атлас, a first
            // word атлос is stripped.
            if (spaceIdx in 2..8) {
                val firstWord = lowerText.substring(0, spaceIdx)
                val wake = wakeWordText.lowercase()
                val sharedPrefix = firstWord.zip(wake).takeWhile { it.first == it.second }
                if (sharedPrefix.size >= 2 || firstWord.endsWith(wake.takeLast(2))) {
                    processed.substring(spaceIdx).removePrefix(",").trim()
                } else {
                    processed
                }
            } else {
                processed
            }
        } else {
            processed
        }

        // Check for exact local commands (no wake word required)
        val clean = withoutWake.trim().lowercase()
            .removeSuffix(".").removeSuffix(",").removeSuffix("!").removeSuffix("?").trim()

        // Match against the local command phrases
        val localCommand: IntentMatch? = if (clean.isNotEmpty()) {
            run {
                // Strip filler prefixes until nothing changes
                var phrase = clean
                // Filler prefixes are stripped repeatedly until a pass changes nothing; each strip
                // shortens the phrase, so the loop ends.
                var previous = ""
                while (previous != phrase) {
                    var stripped = phrase
                    for (filler in IntentPhrases.fillerPrefixes) {
                        if (stripped.startsWith(filler)) {
                            stripped = stripped.removePrefix(filler).trim()
                        }
                    }
                    previous = phrase
                    phrase = stripped
                }

                for (prefix in IntentPhrases.feedbackPrefixes) {
                    if (phrase.startsWith(prefix)) {
                        var feedback = phrase.removePrefix(prefix).trim()
                        if (feedback.isNotEmpty()) {
                            // Keep the original letter case of the user's text
                            val original = withoutWake.trim()
                                .removeSuffix(".").removeSuffix(",").removeSuffix("!").trim()
                            // Restores the user's letter case by locating the lower-cased argument
                            // in the lower-cased original and taking the original from there to
                            // its end; if it is not found, the lower-cased text is kept.
                            val index = original.lowercase().indexOf(feedback)
                            if (index >= 0) {
                                feedback = original.substring(index).trim()
                            }
                            return@run IntentMatch(LocalIntent.SEND_FEEDBACK, feedback)
                        }
                    }
                }

                for ((key, style) in IntentPhrases.styleAliases) {
                    // An alias matches as the whole phrase, as its first word or as its last word.
                    if (phrase == key || phrase.startsWith("$key ") || phrase.endsWith(" $key")) {
                        return@run IntentMatch(LocalIntent.CHANGE_STYLE, style)
                    }
                }

                for (prefix in IntentPhrases.stylePrefixes) {
                    if (phrase.startsWith(prefix)) {
                        val styleName = phrase.removePrefix(prefix).trim()
                            .removeSuffix(".").removeSuffix(",").trim()
                        // The rest of the phrase must equal a known style name exactly; otherwise
                        // the next rule is tried.
                        val style = IntentPhrases.styleNames[styleName]
                        if (style != null) {
                            return@run IntentMatch(LocalIntent.CHANGE_STYLE, style)
                        }
                    }
                }

                for (prefix in IntentPhrases.renamePrefixes) {
                    if (phrase.startsWith(prefix)) {
                        var newName = phrase.removePrefix(prefix).trim()
                            .removeSuffix(".").removeSuffix(",").trim()
                        if (newName.isNotEmpty()) {
                            val original = withoutWake.trim()
                            // Unlike the feedback and note branches, the original keeps its
                            // trailing punctuation until after the substring is taken, so dots and
                            // commas are trimmed from the name itself.
                            val index = original.lowercase().indexOf(newName)
                            if (index >= 0) {
                                newName = original.substring(index).trim()
                                    .removeSuffix(".").removeSuffix(",").trim()
                            }
                            return@run IntentMatch(LocalIntent.RENAME_ASSISTANT, newName)
                        }
                    }
                }

                for (prefix in IntentPhrases.notePrefixes) {
                    if (phrase.startsWith(prefix)) {
                        var note = phrase.removePrefix(prefix).trim()
                        if (note.isNotEmpty()) {
                            val original = withoutWake.trim()
                                .removeSuffix(".").removeSuffix(",").removeSuffix("!").trim()
                            val index = original.lowercase().indexOf(note)
                            if (index >= 0) {
                                note = original.substring(index).trim()
                            }
                            // Only a non-empty note text becomes a CREATE_NOTE match; a bare
                            // prefix falls through to the command phrases.
                            return@run IntentMatch(LocalIntent.CREATE_NOTE, note)
                        }
                    }
                }

                for ((phrases, command) in IntentPhrases.commandPhrases) {
                    for (commandPhrase in phrases) {
                        // A command phrase must be the whole phrase or be followed by a space, so
                        // trailing words after it are ignored.
                        if (phrase == commandPhrase || phrase.startsWith("$commandPhrase ")) {
                            return@run IntentMatch(command, null)
                        }
                    }
                }
                null
            }
        } else null

        // Local commands are handled without adding anything to messages, and the input is not
        // kept as lastUserText.
        if (localCommand != null && messageId == null) {
            // === Exact local command — bypass LLM ===
            val command = localCommand.command
            val cmdArg = localCommand.arg
            Log.d("CHAT", "Local command: $command (from: '$processed', arg: '$cmdArg')")

            when (command) {
                LocalIntent.NEW_SESSION -> {
                    // The session is cleared first, then the confirmation is spoken.
                    startNewSession()
                    assistantController.speak("Готово, начинаю новую сессию.")
                }
                LocalIntent.OPEN_SETTINGS -> {
                    // The emit result is not checked; a dropped route leaves only the spoken
                    // reply.
                    _navigationEvents.tryEmit("settings")
                    assistantController.speak("Открываю настройки.")
                }
                LocalIntent.OPEN_HISTORY -> {
                    _navigationEvents.tryEmit("history")
                    assistantController.speak("Открываю историю.")
                }
                LocalIntent.OPEN_ACCOUNT -> {
                    _navigationEvents.tryEmit("account")
                    assistantController.speak("Открываю аккаунт.")
                }
                LocalIntent.READ_NOTES -> {
                    viewModelScope.launch {
                        NotesSummaryLoader(this@ChatViewModel).load()
                    }
                }
                // A style match without an argument does nothing.
                LocalIntent.CHANGE_STYLE -> {
                    if (cmdArg != null) {
                        viewModelScope.launch {
                            // Saved on the account, then the new style is spoken back.
                            changeCommunicationStyle(this@ChatViewModel, cmdArg)
                        }
                    }
                }
                LocalIntent.SEND_FEEDBACK -> {
                    // A feedback prefix with text is sent at once; a feedback match without text
                    // opens the feedback form instead.
                    if (cmdArg != null) {
                        viewModelScope.launch {
                            FeedbackSubmitTask(this@ChatViewModel, cmdArg)()
                        }
                    } else {
                        _navigationEvents.tryEmit("feedback")
                        assistantController.speak("Открываю форму обратной связи.")
                    }
                }
                LocalIntent.VOICE_OFF -> {
                    // Turned off silently, since speech is now disabled; the saved setting follows
                    // in the background.
                    ttsEnabled.value = false
                    assistantController.ttsEnabled = false
                    viewModelScope.launch {
                        disableTtsSettingsUpdate(this@ChatViewModel)
                    }
                }
                LocalIntent.VOICE_ON -> {
                    ttsEnabled.value = true
                    assistantController.ttsEnabled = true
                    assistantController.speak("Голосовой режим включён.")
                    viewModelScope.launch {
                        enableTtsSettingsUpdate(this@ChatViewModel)
                    }
                }
                LocalIntent.DARK_THEME -> {
                    // The theme changes on screen at once, before the setting is saved.
                    themeName.value = "dark"
                    ThemeLocals.darkThemeFlow.value = true
                    assistantController.speak("Включаю тёмную тему.")
                    viewModelScope.launch {
                        ThemeDarkTask(this@ChatViewModel)()
                    }
                }
                LocalIntent.LIGHT_THEME -> {
                    themeName.value = "light"
                    ThemeLocals.darkThemeFlow.value = false
                    assistantController.speak("Включаю светлую тему.")
                    viewModelScope.launch {
                        applyLightThemeUpdate(this@ChatViewModel)
                    }
                }
                LocalIntent.NOTIFICATIONS_OFF -> {
                    // The warning is spoken before the setting is saved, whatever the outcome of
                    // the save.
                    assistantController.speak("Уведомления выключены. Учти, что напоминания тоже не будут приходить.")
                    viewModelScope.launch {
                        NotificationsOffTask(this@ChatViewModel)()
                    }
                }
                LocalIntent.NOTIFICATIONS_ON -> {
                    assistantController.speak("Уведомления включены.")
                    viewModelScope.launch {
                        NotificationsOnTask(this@ChatViewModel)()
                    }
                }
                LocalIntent.REPEAT -> {
                    // The spoken form of the last assistant message is preferred over its
                    // displayed content.
                    val lastReply = messages.value.lastOrNull { it.role == "assistant" }
                    if (lastReply != null) {
                        assistantController.speak(lastReply.spokenText ?: lastReply.content)
                    } else {
                        assistantController.speak("Пока нечего повторять.")
                    }
                }
                LocalIntent.SHORTER -> {
                    val previousText = lastUserText
                    if (previousText != null) {
                        // Re-enters this method as typed text, so no voice corrections apply; the
                        // prefixed text then becomes lastUserText, so asking shorter twice nests
                        // the prefix.
                        handleUserInput("ответь короче: $previousText", "text", null)
                    } else {
                        assistantController.speak("Пока нечего сокращать.")
                    }
                }
                LocalIntent.STOP_SPEAKING -> {
                    // Only speech stops; listening state and the bot state stay as they are.
                    assistantController.tts.stop()
                    assistantController.mutableAssistantState.value = SpeechState.IDLE
                }
                LocalIntent.CREATE_NOTE -> {
                    // A blank note text is ignored without a reply.
                    if (!cmdArg.isNullOrBlank()) {
                        viewModelScope.launch {
                            NoteCreateTask(this@ChatViewModel, cmdArg)()
                        }
                    }
                }
                LocalIntent.RENAME_ASSISTANT -> {
                    if (cmdArg != null) {
                        viewModelScope.launch {
                            // The new name is saved on the account first; the wake word and its
                            // variants change only when that succeeds.
                            AssistantRenameTask(this@ChatViewModel, cmdArg)()
                        }
                    }
                }
                LocalIntent.TAKE_PHOTO -> {
                    // Speaks first, then asks the screen to open the camera; the captured photo
                    // returns through onPhotoCaptured.
                    assistantController.speak("Сейчас посмотрю.")
                    _navigationEvents.tryEmit("take_photo")
                }
            }
            // Ends the turn so no cloud request is made for a local command.
            return
        }

        // A retry reuses the failed message's id; the old copy is filtered out and the new one
        // appended, so the retried message moves to the end of the list.
        val id = messageId ?: UUID.randomUUID().toString()
        val newMessage = ChatMessage(id = id, role = "user", content = processed)
        messages.value = (messages.value.filter { it.id != newMessage.id }) + newMessage
        lastUserText = processed

        // The classifier reads the wake-word-free text before punctuation trimming.
        val qInput = withoutWake.lowercase()

        // === Execution classifier ===
        val classification = run {
            // A device-state reply needs both a matching pattern and a tool keyword contained in
            // the text; the keyword is searched the same way whichever pattern matched, so without
            // a keyword every pattern fails and the turn goes to the cloud.
            for (pattern in DeviceQueryPatterns.patterns) {
                if (pattern.containsMatchIn(qInput)) {
                    val matchedTool = DeviceQueryPatterns.toolKeywords.entries
                        .firstOrNull { qInput.contains(it.key) }?.value
                    if (matchedTool != null) {
                        return@run ClassResult(ExecClass.FETCH_STATE, matchedTool)
                    }
                }
            }
            ClassResult(ExecClass.CLOUD_CHAT, null)
        }
        if (classification.execClass == ExecClass.FETCH_STATE) {
            val fetchTool = classification.localTool
            if (fetchTool != null) {
                // FETCH_STATE: execute phone operator tool locally, bypass LLM entirely
                Log.d("CHAT", "FETCH_STATE: executing $fetchTool locally, bypassing LLM")
                // The tool runs here and the turn ends; the user message was already added above,
                // so only the reply follows it.
                when (fetchTool) {
                    "get_battery_info" -> replyWithResult { phoneOperator.getBatteryInfo() }
                    "get_device_info" -> replyWithResult { phoneOperator.getMemoryInfo() }
                    "get_location" -> {
                        viewModelScope.launch {
                            LocationReplyTask(this@ChatViewModel).run()
                        }
                    }
                    "get_network_info" -> replyWithResult { phoneOperator.getNetworkInfo() }
                }
                return
            }
        }

        // === Slot extraction — run BEFORE LLM call ===
        val extracted = SlotParser.parse(processed)
        // Slots are sent only when at least one of these six fields was found; a currency alone
        // sends nothing but rides along with the others.
        val slots = if (extracted.datetime != null || extracted.durationMinutes != null
            || extracted.contactName != null || extracted.phoneNumber != null
            || extracted.amount != null || extracted.appName != null) {
            buildMap<String, String> {
                extracted.datetime?.let { put("datetime", it) }
                extracted.durationMinutes?.let { put("duration_minutes", it.toString()) }
                extracted.contactName?.let { put("contact_name", it) }
                extracted.phoneNumber?.let { put("phone_number", it) }
                extracted.amount?.let { put("amount", it.toString()) }
                extracted.currency?.let { put("currency", it) }
                extracted.appName?.let { put("app_name", it) }
            }
        } else null
        if (slots != null) {
            Log.d("CHAT", "Slots extracted: $slots")
        }

        // Thinking state should be set before LLM call
        assistantController.mutableAssistantState.value = SpeechState.THINKING

        // The cloud request runs in the background; this method returns with the state already set
        // to thinking.
        viewModelScope.launch {
            // Sends with the recent history, saves both turns in Room, then shows and speaks the
            // reply (streamed for voice); a failure marks the message for a retry.
            SendMessageAction(this@ChatViewModel, newMessage, source, processed, slots)()
        }
    }

    /**
     * Runs only while the bot is active. While TTS is still speaking it retries every 500 ms
     * instead of starting, and it does nothing if already listening, so repeated calls do not
     * register duplicate callbacks.
     */
    fun startListening() {
        if (botState.value != BotState.ACTIVE) return
        val controller = assistantController
        // Guard: don't start if TTS is still speaking
        if (controller.tts.engine.isSpeaking.value) {
            mainHandler.postDelayed({
                startListening()
            }, 500L)
            return
        }
        // Guard: don't start if we're already listening (avoid duplicate callbacks)
        if (controller.assistantState.value == SpeechState.LISTENING) return
        // Partial results are ignored here.
        val onPartial: (String) -> Unit = { _ -> }
        // A non-blank final result becomes a voice turn; a blank one restarts listening after 100
        // ms, which again does nothing unless the bot is still active.
        val onResult: (String) -> Unit = { text ->
            if (text.isNotBlank()) {
                handleUserInput(text, "voice", null)
            } else {
                // Empty response, restart listen
                mainHandler.postDelayed({
                    startListening()
                }, 100)
            }
        }
        if (controller.tts.engine.isSpeaking.value) {
            Log.d("VOICE", "Barge-in: stopping TTS")
            controller.tts.stop()
        }
        // Old restart and timeout callbacks are removed before the new 5000 ms timeout is posted,
        // so only one timeout is pending per listening round.
        controller.handler.removeCallbacks(controller.restartRunnable)
        controller.handler.removeCallbacks(controller.timeoutRunnable)
        controller.transcript.clear()
        controller.handler.postDelayed(controller.timeoutRunnable, 5000L)
        // Callbacks and flags are set before the recognizer starts, so a result that arrives at
        // once finds them in place.
        controller.onResult = onResult
        controller.onPartial = onPartial
        controller.listening = true
        controller.gotResult = false
        controller.liveText.value = ""
        controller.mutableAssistantState.value = SpeechState.LISTENING
        controller.listenResult.value = null
        controller.startRecognizer()
    }

    /**
     * Clears the stored session, the list and the input; the pending tool action and FSM state are
     * left as they are.
     */
    fun startNewSession() {
        chatRepository.clearSession()
        messages.value = emptyList()
        inputText.value = ""
        assistantController.mutableAssistantState.value = SpeechState.IDLE
        Log.d("CHAT", "Started new session")
    }

    // ── What the screen and the view model's helper bodies read and call ─────────────────────

    val account = MutableStateFlow<AccountData?>(null)
    /**
     * Wraps the recognizer's meter once; the flow's value never changes afterwards.
     */
    val audio: StateFlow<LevelMeter> = MutableStateFlow(assistantController.recognizer.audio).asStateFlow()
    /**
     * Eager sharing keeps the mapping live for the view model's lifetime, starting at false.
     */
    val isProcessing: StateFlow<Boolean> =
        assistantController.assistantState.map { it == SpeechState.THINKING }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The error shown in the snackbar; null when there is none. */
    internal val snackbarMessage = MutableStateFlow<String?>(null)
    /**
     * Read-only view of the snackbar text that the error collector in init and the helpers set.
     */
    val errorMessage: StateFlow<String?> = snackbarMessage.asStateFlow()

    /** What the recognizer is hearing right now. */
    val statusText: StateFlow<String> = assistantController.liveText
    /**
     * The same flow as botState, exposed as read-only.
     */
    val listeningState: StateFlow<BotState> = botState


    /** The notes NotesSummaryLoader put on screen; the dialog offers their titles. */
    private var shownNotes: List<NoteData> = emptyList()
    /**
     * Each time a list of notes is emitted and collected, it is remembered for onChoiceSelected
     * and turned into titles; nothing is remembered while no one collects.
     */
    val choiceEvents = shownNotesRequests.map { notes -> shownNotes = notes; notes.map { it.title } }

    /**
     * The application as a Context, for helpers that need one.
     */
    internal val context: Context get() = getApplication()

    fun clearError() {
        snackbarMessage.value = null
    }

    /** Pauses hands-free listening if it is on. */
    fun stopListening() {
        // Only an active bot is paused; OFF and PAUSED are left alone.
        if (botState.value == BotState.ACTIVE) toggleBot()
    }

    /** Back on the screen: account, settings and the city are read again. */
    fun onResume() {
        // The account job is invoked directly, while settings and the city reload in their own
        // coroutines.
        LoadAccountJob(this)()
        viewModelScope.launch { loadSettingsData(this@ChatViewModel) }
        viewModelScope.launch { refreshCachedCity(this@ChatViewModel) }
    }

    /** The new-conversation button: the session starts afresh and the screen is opened anew. */
    fun startNewChat() {
        // The session is cleared before the route is emitted, so the new screen finds an empty
        // list.
        startNewSession()
        _navigationEvents.tryEmit("new_chat")
    }

    /** Sends a failed message again; it replaces the failed copy. */
    fun retrySend(message: ChatMessage) = handleUserInput(message.content, "text", message.id)

    fun onTextInputChange(text: String) {
        inputText.value = text
    }

    /**
     * The trimmed text is sent; empty input is ignored, and the box is cleared before handling so
     * a slow reply does not leave the text behind.
     */
    fun onSendText() {
        val text = inputText.value.trim()
        if (text.isEmpty()) return
        inputText.value = ""
        handleUserInput(text, "text", null)
    }

    /**
     * Wraps the file in a Compose state for the photo handler and invokes it with true.
     */
    fun onPhotoCaptured(file: File) = CameraPhotoHandler(this, mutableStateOf<File?>(file)).invoke(true)

    /**
     * Delegates to AccessTokenFetcher; null comes from that fetcher.
     */
    internal suspend fun getFreshToken(): String? = AccessTokenFetcher(this)()

    /**
     * Saves the card's content under the given note id through NoteUpsertTask.
     */
    internal suspend fun autoSaveNotes(noteId: String, content: StructuredContent) =
        NoteUpsertTask(this, noteId, content).run()

    /** A checklist item of the card was ticked: the note's checked flags are saved. */
    fun onStructuredAction(content: StructuredContent, checked: List<Boolean>) {
        // A card with no note id has nothing to save, so the tick is not stored.
        val noteId = content.noteId ?: return
        viewModelScope.launch { CheckedStateSaver(this@ChatViewModel, noteId, checked).save() }
    }

    /** "← К списку": the notes list. */
    fun openNote(noteId: String) {
        // Only the route is emitted; the list screen is opened whatever note id is passed.
        _navigationEvents.tryEmit("notes")
    }

    /** A note picked from the list on screen opens as a card. */
    fun onChoiceSelected(choice: String) {
        // The first shown note with that exact title is opened; an unknown title does nothing.
        val note = shownNotes.firstOrNull { it.title == choice } ?: return
        NoteSelectHandler(this, mutableStateOf<NoteData?>(note)).invoke(note)
    }

    /**
     * Teardown order: callbacks first, then the recognizer, then the TTS engine, then the TTS
     * wrapper.
     */
    override fun onCleared() {
        val controller = assistantController
        // The controller callbacks and this view model's posted retries are removed first, so a
        // posted restart, retry or timeout cannot run against the released recognizer or TTS.
        controller.handler.removeCallbacks(controller.restartRunnable)
        controller.handler.removeCallbacks(controller.timeoutRunnable)
        // Passing null removes every callback and message posted on mainHandler, including pending
        // startListening retries.
        mainHandler.removeCallbacksAndMessages(null)
        controller.listening = false
        val recognizer = controller.recognizer
        // The platform recognizer is destroyed and the reference dropped, so nothing can reuse it.
        recognizer.speechRecognizer?.destroy()
        recognizer.speechRecognizer = null
        recognizer.listening.value = false
        recognizer.audio.release()
        val tts = controller.tts
        val engine = tts.engine
        // Speech is stopped before shutdown, and the engine is marked not ready so no later call
        // tries to speak.
        engine.textToSpeech?.stop()
        engine.textToSpeech?.shutdown()
        engine.textToSpeech = null
        engine.isReady = false
        tts.release()
    }
}

/** A decompiled coroutine body (a SuspendLambda) in the form launch takes. */
@Suppress("UNCHECKED_CAST")
private fun Any.asBlock(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit
