/*
 * Sends tool actions to the chat view model as an answer would, and checks what reaches the device
 * under Robolectric: started intents, scheduled alarms, system settings and provider queries.
 * Risky tools such as calls, SMS, Bluetooth and zero brightness first reply with a question. They
 * put FsmHolder into AWAITING_CONFIRMATION and act only after a yes typed through handleUserInput;
 * "нет" cancels. Other tools act or answer at once. Contacts, files and apps are seeded in the
 * same test before the action that should find them.
 */
package app.avatar.ui

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import app.obralor.assistant.SeededProviders
import app.obralor.assistant.installApp
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.provider.Settings
import app.agent.AgentMode
import app.agent.FsmHolder
import app.obralor.assistant.data.ToolActionApi
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The answer's tool actions through the safety gate to the device's own services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolActionsTest {
    private val f = ChatFixture()
    private val vm = f.viewModel()
    private val device = shadowOf(f.app)

    @After fun stop() = f.close()

    /**
     * Numbers stay JSON numbers and everything else becomes a JSON string. For example, "minute"
     * to "30" arrives as the string "30", so the handler must parse strings as well as numbers.
     */
    private fun tool(name: String, vararg result: Pair<String, Any>) = ToolActionApi(
        name, null, JsonObject(result.associate { (k, v) -> k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) }),
    )

    /**
     * Reads the newest assistant message, ignoring the user's own inputs that handleUserInput
     * adds.
     */
    private fun lastReply() = vm.messages.value.last { it.role == "assistant" }.content

    @Test
    fun aCallWaitsForYesAndNoCancels() {
        vm.handleToolActions(listOf(tool("make_call", "contact_name" to "Анна", "phone_number" to "+79991234567")))
        assertEquals("Позвонить Анна?", lastReply())
        assertEquals(AgentMode.AWAITING_CONFIRMATION, FsmHolder.state.mode)
        // Nothing may start before the user answers; the dialer must appear only after "да".
        assertNull(device.nextStartedActivity)
        vm.handleUserInput("да", "text", null)
        f.waitFor("the dialer") { device.peekNextStartedActivity() != null }
        val dial = device.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+79991234567", dial.dataString)
        assertEquals(AgentMode.IDLE, FsmHolder.state.mode)

        vm.handleToolActions(listOf(tool("make_call", "phone_number" to "+79990000000")))
        vm.handleUserInput("нет", "text", null)
        assertEquals("Хорошо, отменяю.", lastReply())
        // A tool name the app does not know still gets the generic confirmation question.
        vm.handleToolActions(listOf(tool("wipe_phone")))
        assertEquals("Выполнить действие: wipe_phone?", lastReply())
        vm.handleUserInput("да", "text", null) // a tool the app does not know does nothing
        // idle lets any queued work run, so the null that follows shows nothing was started rather
        // than nothing started yet.
        f.idle()
        assertNull(device.nextStartedActivity)
    }

    @Test
    fun smsAlarmAndReminderReachTheDevice() {
        vm.handleToolActions(listOf(tool("send_sms", "phone_number" to "+79991234567", "message" to "Буду в 7")))
        assertEquals("Отправить SMS для +79991234567: \"Буду в 7\"?", lastReply())
        // "отправь" is accepted as a yes for the SMS question, not only "да".
        vm.handleUserInput("отправь", "text", null)
        f.waitFor("the messaging app") { device.peekNextStartedActivity() != null }
        val sms = device.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+79991234567", sms.dataString)
        assertEquals("Буду в 7", sms.getStringExtra("sms_body"))

        // No question is asked for an alarm: the intent is already started when handleToolActions
        // returns. The hour is sent as the number 7, and the minute as the string "30", which
        // arrives as the extra 30.
        vm.handleToolActions(listOf(tool("set_alarm", "hour" to 7, "minute" to "30", "label" to "Подъём")))
        val alarm = device.nextStartedActivity
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
        assertEquals("Подъём", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE))

        val alarms = shadowOf(f.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val at = OffsetDateTime.now().plusHours(1).toString()
        vm.handleToolActions(listOf(tool("set_reminder", "reminder_id" to "r1", "text" to "Позвонить маме", "remind_at" to at)))
        // The reminder is scheduled as one AlarmManager alarm; cancelling it by the same
        // reminder_id "r1" leaves zero alarms.
        assertEquals(1, alarms.scheduledAlarms.size)
        vm.handleToolActions(listOf(tool("cancel_reminder", "reminder_id" to "r1")))
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun brightnessRadiosAndAppsAreHandedToTheSystem() {
        // Level 0 is the only level here that asks first, with a warning that the screen will be
        // very dark.
        vm.handleToolActions(listOf(tool("set_brightness", "level" to 0)))
        assertEquals("Установить яркость на 0%? Экран будет очень тёмным.", lastReply())
        vm.handleUserInput("нет", "text", null)
        vm.handleToolActions(listOf(tool("set_brightness", "level" to 40)))
        // The test accepts both outcomes: whether writing settings is allowed decides between
        // setting the value and opening the permission screen. When it is set, 40% of the 0–255
        // scale gives 0.4 × 255 = 102.
        if (lastReply() == "Яркость установлена на 40%.") {
            assertEquals(102, Settings.System.getInt(f.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        } else {
            assertEquals("Нужно разрешение на изменение настроек. Открыл экран разрешений.", lastReply())
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, device.nextStartedActivity.action)
        }
        vm.handleToolActions(listOf(tool("toggle_wifi", "enable" to "true")))
        // Wi‑Fi is not switched directly: the Wi‑Fi panel opens with no confirmation, and the
        // reply asks the user to switch it by hand.
        assertEquals("Открыл панель WiFi. Переключи вручную.", lastReply())
        assertEquals(Settings.Panel.ACTION_WIFI, device.nextStartedActivity.action)
        vm.handleToolActions(listOf(tool("toggle_bluetooth", "enable" to "false")))
        assertEquals("Выключить Bluetooth?", lastReply())
        vm.handleUserInput("да", "text", null)
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, device.nextStartedActivity.action)
        vm.handleToolActions(listOf(tool("open_app", "app_name" to "Телеграм")))
        // Before installApp no package matches, so the reply names the requested app. After
        // "Telegram" is installed, the same Cyrillic name "Телеграм" resolves to
        // org.telegram.messenger.
        assertEquals("Не нашёл приложение \"Телеграм\" на телефоне.", lastReply())
        installApp("org.telegram.messenger", "Telegram")
        vm.handleToolActions(listOf(tool("open_app", "app_name" to "Телеграм")))
        assertEquals("org.telegram.messenger", device.nextStartedActivity.component?.packageName)
    }

    @Test
    fun filesAndTheDeviceStateAreAnsweredOnTheDevice() {
        vm.handleToolActions(listOf(tool("search_files", "query" to "отчёт")))
        f.waitFor("the reply") { vm.messages.value.isNotEmpty() }
        // Without a media permission, the file search replies with a request for permission rather
        // than a result.
        assertTrue(lastReply().startsWith("Для поиска файлов нужно разрешение"))
        device.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        vm.handleToolActions(listOf(tool("search_files", "query" to "отчёт")))
        // With permission but no files, the reply offers to search mail and waits for an answer.
        // "нет" then declines it.
        f.waitFor("the reply") { lastReply() == "Не нашёл подходящих файлов на телефоне. Поискать в почте?" }
        vm.handleUserInput("нет", "text", null)
        assertEquals("Хорошо, не ищу.", lastReply())
        SeededProviders().add(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DISPLAY_NAME to "Отчёт за май.pdf",
            MediaStore.MediaColumns.MIME_TYPE to "application/pdf", MediaStore.MediaColumns.DATE_MODIFIED to "1700000000")
        // The seeded name "Отчёт за май.pdf" must match the query "Отчёт" and the document file
        // type. The single result is both listed in the reply and opened.
        vm.handleToolActions(listOf(tool("search_files", "query" to "Отчёт", "file_type" to "document")))
        f.waitFor("the file") { device.peekNextStartedActivity() != null }
        assertEquals("Нашёл 1 файл(ов) на телефоне:\n• Отчёт за май.pdf", lastReply())
        val view = device.nextStartedActivity
        // The view intent carries the MediaStore uri of the seeded row (id 1) together with its
        // MIME type.
        assertEquals("content://media/external/file/1" to "application/pdf", view.dataString to view.type)

        vm.handleToolActions(listOf(tool("get_battery_info")))
        val battery = lastReply()
        assertTrue(battery.isNotBlank())
        // The same question typed is answered on the device, without the chat server.
        vm.handleUserInput("сколько заряда у батареи", "text", null)
        f.waitFor("the answer") { vm.messages.value.count { it.role == "assistant" } >= 5 }
        assertEquals(null, f.repos.chatRepository.currentSessionId)
    }

    @Test
    fun contactsAreFoundByName() {
        SeededProviders().add(Phone.CONTENT_URI, Phone.DISPLAY_NAME to "Анна Петрова", Phone.NUMBER to "+79991234567")
        // The partial name "Анна" finds the full contact "Анна Петрова", and the reply gives name
        // and number.
        vm.handleToolActions(listOf(tool("lookup_contact", "name" to "Анна")))
        f.waitFor("the contact") { vm.messages.value.isNotEmpty() }
        assertEquals("Анна Петрова: +79991234567", lastReply())

        // With only a contact name, the number is looked up in contacts after the yes. A name with
        // no match ends in a "Не нашёл" reply instead of a dial.
        vm.handleToolActions(listOf(tool("make_call", "contact_name" to "Анна")))
        vm.handleUserInput("да", "text", null)
        f.waitFor("the dialer") { device.peekNextStartedActivity() != null }
        assertEquals("tel:+79991234567", device.nextStartedActivity.dataString)
        vm.handleToolActions(listOf(tool("make_call", "contact_name" to "Пётр")))
        vm.handleUserInput("да", "text", null)
        f.waitFor("the reply") { lastReply().startsWith("Не нашёл") }
        assertEquals("Не нашёл номер для Пётр в телефонной книге.", lastReply())
    }

    @Test
    fun memoryNetworkAndLocationAreReadFromTheDevice() {
        // 8 shl 30 and 3 shl 30 bytes are 8192 MB total and 3072 MB available, so the reply shows
        // 8192 − 3072 = 5120 MB used.
        shadowOf(f.app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 3L shl 30 })
        vm.handleToolActions(listOf(tool("get_device_info")))
        assertTrue(lastReply(), lastReply().contains("RAM: 5120/8192 МБ (свободно 3072 МБ)"))
        vm.handleToolActions(listOf(tool("get_network_info")))
        // The expected answer depends on the network Robolectric reports by default.
        assertEquals("Мобильные данные.", lastReply())

        val locations = shadowOf(f.app.getSystemService(LocationManager::class.java))
        // With location off, the request ends in a "Не удалось" reply rather than coordinates.
        locations.setLocationEnabled(false)
        vm.handleToolActions(listOf(tool("get_location")))
        f.waitFor("the location") { lastReply().startsWith("Не удалось") }
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7558
            longitude = 37.6173
            // The fix is stamped with the current elapsed-realtime clock, so it carries the time
            // it was simulated.
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        vm.handleToolActions(listOf(tool("get_location")))
        f.waitFor("the location") { lastReply().startsWith("Координаты") }
        // Coordinates are printed to six decimals, so 55.7558 appears as 55.755800.
        assertEquals("Координаты: 55.755800, 37.617300.", lastReply())
    }
}
