package app.obralor.assistant

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.obralor.stubs.StandIns
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.os.BatteryManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.ContactsContract
import android.provider.Settings
import java.util.Locale
import org.robolectric.annotation.Config
import android.provider.MediaStore
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import kotlin.system.exitProcess

/**
 * The README's start: MainActivity under Robolectric (the Android host here) with the stand-ins of
 * stubs/ on loopback, driven by steps from a file or standard input:
 * `tap <text>` (or `tap #n`, a button without text), `type <field label or index> <text>`, `back`, `wait <ms>`, `screen`,
 * `shot <file.png>`, `server off|on|signout`; for the device's part: `say <text>` (the speech recognizer
 * hears it), `spoken` (what text-to-speech said), `intents` (activities started), `alarms`,
 * `setting <name>` (a system setting), `photo <file>` (the camera app returns that picture),
 * `grant [permission]` (the user allows the permission the app asked for, or the one named, as in
 * the app's settings); and what the phone holds for the run:
 * `contact <name> <number>`, `file <name> <mime type>`, `app <package> [label]`,
 * `location <latitude> <longitude> [place]` and `battery <percent> [charging]`.
 * It prints the first screen after starting.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Screenshots need Robolectric's native graphics, which it ships for x86-64 Linux only.
        if (System.getProperty("os.name") == "Linux" && System.getProperty("os.arch") in setOf("amd64", "x86_64")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE")
        }
        args.firstOrNull()?.let { System.setProperty("start.steps", it) }
        val result = JUnitCore.runClasses(StartDriver::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SeededGeocoder::class])
class StartDriver {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun run() {
        val standIns = StandIns().start()
        try {
            pointAppAt(standIns)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                settle(1500)
                readySpeech()
                printScreen()
                val steps = System.getProperty("start.steps")?.let { File(it).readLines().asSequence() } ?: generateSequence(::readLine)
                for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                    println("> $line")
                    val (command, rest) = line.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
                    try {
                        when (command) {
                            "tap" -> tap(rest)
                            "type" -> type(rest)
                            "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                            "wait" -> settle(rest.toLong())
                            "screen" -> printScreen()
                            "shot" -> shot(rest)
                            "server" -> if (rest == "signout") standIns.supabase.signOutEveryone() else standIns.setOnline(rest != "off")
                            "say" -> say(rest)
                            "spoken" -> spoken()
                            "intents" -> intents()
                            "alarms" -> alarms()
                            "photo" -> scenario.onActivity { photo(it, rest) }
                            "grant" -> scenario.onActivity { grant(it, rest) }
                            "contact" -> rest.split(Regex("\\s+(?=\\S+$)"), 2).let { (name, number) ->
                                println("added " + phone.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME to name, ContactsContract.CommonDataKinds.Phone.NUMBER to number))
                            }
                            "file" -> rest.split(Regex("\\s+(?=\\S+$)"), 2).let { (name, mime) ->
                                println("added " + phone.add(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DISPLAY_NAME to name, MediaStore.MediaColumns.MIME_TYPE to mime,
                                    MediaStore.MediaColumns.DATE_MODIFIED to (System.currentTimeMillis() / 1000).toString()))
                            }
                            "app" -> rest.split(Regex("\\s+"), 2).let { words -> installApp(words[0], words.getOrElse(1) { words[0] }).also { println("installed ${words[0]}") } }
                            "setting" -> println("$rest = ${Settings.System.getString(app.contentResolver, rest)}")
                            "battery" -> rest.split(Regex("\\s+")).let { battery(it[0].toInt(), it.getOrNull(1) == "charging") }
                            "location" -> rest.split(Regex("\\s+"), 3).let { location(it[0].toDouble(), it[1].toDouble(), it.getOrNull(2)) }
                            else -> println("unknown step: $command")
                        }
                    } catch (e: Throwable) {
                        println("step failed: ${e.message?.lineSequence()?.firstOrNull()}")
                    }
                    settle(500)
                    readySpeech()
                }
            }
        } finally {
            standIns.stop()
        }
    }

    /** The recognizer hears [text]: the app's listener gets it as the recognition result. */
    private fun say(text: String) {
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer() ?: return println("the app is not listening")
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        })
    }

    private var spokenSoFar = 0

    /** What the app said through text-to-speech since the last `spoken`. */
    private fun spoken() {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return println("(nothing spoken)")
        val said = shadowOf(tts).spokenTextList
        said.drop(spokenSoFar).forEach { println("spoken: $it") }
        spokenSoFar = said.size
    }

    /** The activities the app started (dialer, messages, other apps, files), with their data. */
    private fun intents() {
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("intent: ${it.action} ${it.data ?: ""} ${it.type ?: ""} ${it.`package` ?: it.component?.packageName ?: ""} ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) } ?: ""}") }
    }

    /** The alarms the app scheduled. */
    private fun alarms() {
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        shadowOf(alarmManager).scheduledAlarms.forEach { println("alarm: at ${java.util.Date(it.triggerAtTime)} ${it.operation ?: it.onAlarmListener}") }
    }

    /** The camera app returns the picture [file] to the app's last camera request. */
    private fun photo(activity: MainActivity, file: String) {
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } ?: return println("the app did not ask for a photo")
        @Suppress("DEPRECATION")
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { uri -> activity.contentResolver.openOutputStream(uri)!!.use { out -> File(file).inputStream().use { it.copyTo(out) } } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    /**
     * The user allows [permission] in the app's settings, or else what the app last asked permission
     * for: the system's permission dialog, started for a result, answers as the device's does.
     */
    private fun grant(activity: MainActivity, permission: String) {
        if (permission.isNotEmpty()) return shadowOf(activity.application).grantPermissions("android.permission.$permission").also { println("granted: $permission") }
        val request = shadowOf(activity).lastRequestedPermission ?: return println("the app asked for no permission")
        val names = request.requestedPermissions
        shadowOf(activity.application).grantPermissions(*names)
        shadowOf(activity).receiveResult(activity.packageManager.buildRequestPermissionsIntent(names), Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)))
        println("granted: ${names.joinToString()}")
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The phone's contacts and media store. */
    private val phone = SeededProviders()

    /** The phone is at [latitude], [longitude], as its GPS says when asked; the geocoder names [place] there. */
    private fun location(latitude: Double, longitude: Double, place: String?) {
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        here = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        SeededGeocoder.place = place?.let { Address(Locale("ru")).apply { locality = it } }
    }

    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))
    private var here: Location? = null

    /** The battery is at [percent], charging or not. */
    private fun battery(percent: Int, charging: Boolean) {
        val battery = shadowOf(app.getSystemService(BatteryManager::class.java))
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent)
        battery.setIsCharging(charging)
    }

    /** Text-to-speech is ready once the engine says so: under Robolectric, right away. */
    private var readied: TextToSpeech? = null

    private fun readySpeech() {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        if (tts != null && tts !== readied) {
            readied = tts
            shadowOf(tts).onInitListener?.onInit(TextToSpeech.SUCCESS)
        }
    }

    /** Lets the app run: its main looper, composition and the network threads, for about [ms]. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            // The GPS gives a fix when the app asks for one.
            here?.takeIf { locationManager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }?.let { locationManager.simulateLocation(Location(it).apply { time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }) }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun tap(text: String) {
        val node = if (text.startsWith("#")) rule.onAllNodes(hasClickAction())[text.drop(1).toInt()] else listOf(hasText(text), hasContentDescription(text), hasText(text, substring = true, ignoreCase = true))
            .map { rule.onAllNodes(it and hasClickAction()) }
            .firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }
            .let { it ?: rule.onAllNodes(hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text, substring = true, ignoreCase = true)) }[0]
        // A finger on a disabled element does nothing.
        if (SemanticsProperties.Disabled in node.fetchSemanticsNode().config) return println("disabled: $text")
        // The accessibility click: it also reaches elements that are not laid out on the screen yet.
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun type(args: String) {
        val (field, text) = args.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
        val fields = rule.onAllNodes(hasSetTextAction())
        val count = fields.fetchSemanticsNodes().size
        val index = field.toIntOrNull() ?: (0 until count).firstOrNull { i ->
            val config = fields[i].fetchSemanticsNode().config
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(field, ignoreCase = true) }
        } ?: error("no field \"$field\"")
        fields[index].run { performTextClearance(); performTextInput(text) }
    }

    private fun printScreen() {
        println("--- screen")
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { printNode(it, 0) }
        // Buttons that show neither text nor a description can be tapped by number: tap #n.
        val clickable = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val unlabeled = clickable.indices.filter { i ->
            val config = clickable[i].config
            config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        if (unlabeled.isNotEmpty()) println("unlabeled buttons: " + unlabeled.joinToString(" ") { "#$it" })
        println("---")
    }

    private fun printNode(node: SemanticsNode, depth: Int) {
        val config = node.config
        val parts = buildList {
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.let { add(it) }
            config.getOrNull(SemanticsProperties.EditableText)?.let { add("[${it.text}]") }
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { add("($it)") }
        }
        val shown = parts.isNotEmpty()
        if (shown) {
            val kind = when {
                config.contains(SemanticsActions.SetText) -> "field: "
                config.contains(SemanticsActions.OnClick) -> "button: "
                else -> ""
            }
            println("  ".repeat(depth) + kind + parts.joinToString(" "))
        }
        node.children.forEach { printNode(it, if (shown) depth + 1 else depth) }
    }

    private fun shot(file: String) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("no screenshot: this machine has no native graphics for Robolectric (x86-64 Linux only)")
            return
        }
        val bitmap = rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $file (${bitmap.width}x${bitmap.height})")
    }
}
