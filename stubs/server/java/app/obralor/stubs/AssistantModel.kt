/*
 * Maps one chat request to one Answer by testing the lowercased message against keyword rules in a
 * fixed order, where each matching branch returns at once, so the first match wins and later rules
 * never run. The order is: photo, shorter command, reminders, alarm, cards, SMS, call, contact
 * lookup, files, apps, brightness, Wi-Fi and Bluetooth, device status, and then questions answered
 * from the request's time zone, local time, city and history and from the account. Helpers build
 * the card and tool JSON, format dates and pick Russian plural forms. Only the two fixed vals are
 * held, so no state is kept between calls, and the caller supplies the turn number and the active
 * reminders.
 */
package app.obralor.stubs

// Stand-in for the language model behind the app's chat host (used by ApiStandIn): the answer is
// computed from the request by a few plain rules on the message, its `slots` and the context the
// app sent (history, city, local time, account): a reply text, and where the message asks for it
// a `structured_content` card (checklist, plan, note) or `tool_actions` whose `result` carries the
// keys ChatViewModel.executeToolAction reads. Replies are in Russian for Cyrillic input, else English.

import java.io.ByteArrayInputStream
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Base64
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object AssistantModel {
    data class Answer(val reply: String, val spokenText: String? = null, val structured: JsonObject? = null, val toolActions: JsonArray? = null)

    private val CYRILLIC = Regex("\\p{IsCyrillic}")
    private val VERBS = listOf("состав", "сдела", "созда", "напиш", "запиш", "запомн", "добав", "make", "create", "write", "add", "remember", "note")

    /** Splits a reply into the sentences the stream sends one by one. */
    fun sentences(text: String): List<String> = text.split(Regex("(?<=[.!?…])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * [request] is the chat request body, [account] the user's account fields, [turn] the number of the
     * user's message in the session, [reminders] the `result`s of reminders set and not cancelled.
     */
    fun answer(request: JsonObject, account: JsonObject, turn: Int, reminders: List<JsonObject>): Answer {
        val message = request.string("message").orEmpty().trim()
        val m = message.lowercase()
        // Any Cyrillic letter makes the reply Russian whatever the account says, and a message
        // with no letters at all (only digits or emoji) is also Russian unless preferred_language
        // is "en".
        val ru = CYRILLIC.containsMatchIn(message) || (message.none { it.isLetter() } && account.string("preferred_language") != "en")
        fun t(r: String, e: String) = if (ru) r else e
        // Russian stems match at a word start ("напомни" in "напомнить"); English words match whole, plural too.
        fun has(vararg stems: String) = stems.any { stem ->
            val whole = if (stem.all { it.code < 128 }) "s?(?![\\w-])" else ""
            // (?U) makes \w Unicode-aware, so Cyrillic letters count as word characters around a
            // stem. For the ASCII stem "hi", the text "hi!" matches, but "this" does not, because
            // a word character comes before it, and "hit" does not, because one follows.
            Regex("(?U)(^|[^\\w-])" + Regex.escape(stem) + whole).containsMatchIn(m)
        }
        val slots = (request["slots"] as? JsonObject)?.let { s -> s.keys.associateWith { s.string(it) } }.orEmpty()
        // The contact as the phone book names it: a Russian name in the dative back in the
        // nominative ("Анне" → "Анна", "Ивану" → "Иван").
        val contact = (slots["contact_name"] ?: Regex("(?i)\\b(?:call|dial)\\s+(\\S+)").find(message)?.groupValues?.get(1))
            ?.split(' ')?.joinToString(" ") { if (it.length < 4) it else if (it.endsWith("у")) it.dropLast(1) else if (it.endsWith("е")) it.dropLast(1) + "а" else it }
        val phone = slots["phone_number"]
        val head = if (':' in message) message.substringBefore(':').trim() else message
        val tail = if (':' in message) message.substringAfter(':').trim() else ""
        fun tool(name: String, vararg result: Pair<String, JsonElement?>) =
            JsonArray(listOf(obj("tool" to str(name), "args" to JsonObject(emptyMap()), "result" to obj(*result.filter { it.second != null }.toTypedArray()))))

        // A photo question: what can be read from the picture itself.
        val image = request.string("image_base64")
        if (image != null || request.string("input_type") == "photo") {
            val picture = image?.let { runCatching { ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(it))) }.getOrNull() }
                ?: return Answer(t("Не получилось открыть фото. Попробуйте снять ещё раз.", "I could not open the photo. Please try again."))
            val light = brightness(picture) > 0.5
            return Answer(t(
                "На фото картинка ${picture.width}×${picture.height} пикселей, в основном ${if (light) "светлая" else "тёмная"}. Вы спросили: «$message».",
                "The photo is ${picture.width}×${picture.height} pixels, mostly ${if (light) "light" else "dark"}. You asked: “$message”.",
            ))
        }

        // "ответь короче: <last answer>" (the app's "shorter" command): the first sentence, or its first half.
        if (has("ответь короче", "answer shorter", "shorter") && tail.isNotEmpty()) {
            val first = sentences(tail).first()
            val words = first.split(' ')
            // Example: a single-sentence tail of 8 words gives its first 4 words plus "…". A tail
            // of several sentences gives its whole first sentence, and a single sentence under 6
            // words comes back unchanged.
            return Answer(if (first != tail || words.size < 6) first else words.take(words.size / 2).joinToString(" ").trimEnd(',', ';') + "…")
        }

        if (has("отмени напомин", "удали напомин", "cancel reminder", "cancel the reminder", "cancel my reminder")) {
            val last = reminders.lastOrNull() ?: return Answer(t("Активных напоминаний нет.", "There are no active reminders."))
            return Answer(t("Отменил напоминание «${last.string("text")}».", "Cancelled the reminder “${last.string("text")}”."),
                toolActions = tool("cancel_reminder", "reminder_id" to str(last.string("reminder_id"))))
        }

        if (has("напомни", "remind", "reminder")) {
            val what = Regex("(?iU)^.*?(напомни(ть)?( мне)?|remind( me)?( to)?)\\s*").replace(message, "").trim().trimEnd('.', '!')
            val at = slots["datetime"] ?: return Answer(t("Когда напомнить: «$what»?", "When should I remind you: “$what”?"))
            val repeat = when {
                has("каждый день", "ежедневно", "every day", "daily") -> "daily"
                has("каждую неделю", "еженедельно", "every week", "weekly") -> "weekly"
                else -> "none"
            }
            return Answer(t("Напомню «$what» ${when_(at, true)}.", "I will remind you “$what” ${when_(at, false)}."),
                toolActions = tool("set_reminder", "reminder_id" to str(UUID.randomUUID().toString()), "text" to str(what), "remind_at" to str(at), "repeat" to str(repeat)))
        }

        if (has("будильник", "разбуди", "alarm", "wake me")) {
            val time = slots["datetime"]?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }?.let { it.hour to it.minute }
                ?: Regex("(\\d{1,2})[:.](\\d{2})").find(m)?.let { it.groupValues[1].toInt() to it.groupValues[2].toInt() }
                ?: Regex("(?U)(в|at)\\s+(\\d{1,2})\\b").find(m)?.let { it.groupValues[2].toInt() to 0 }
                ?: return Answer(t("На какое время поставить будильник?", "What time should I set the alarm for?"))
            val label = Regex("[«\"“](.+?)[»\"”]").find(message)?.groupValues?.get(1)
            val hhmm = "%02d:%02d".format(time.first, time.second)
            return Answer(t("Ставлю будильник на $hhmm${label?.let { " — «$it»" } ?: ""}.", "Setting an alarm for $hhmm${label?.let { " — “$it”" } ?: ""}."),
                toolActions = tool("set_alarm", "hour" to JsonPrimitive(time.first), "minute" to JsonPrimitive(time.second), "label" to label?.let(::str)))
        }

        // Cards: a checklist or plan of the items after the colon, or a note of the text.
        val kind = when {
            // "list" is tested before "plan", so a message with both words gives a checklist, and
            // "remember" only reaches the note case when neither list nor plan words appear.
            has("чек-лист", "чеклист", "список", "checklist", "list") -> "checklist"
            has("план", "plan") -> "plan"
            has("заметк", "запиши", "запомни", "note", "remember") -> "note"
            else -> null
        }
        if (kind != null) {
            val title = titleOf(head)
            if (kind == "note") {
                val content = tail.ifEmpty { Regex("(?iU)^.*?(заметк\\w*|запиши|запомни|note|remember)\\s*(что|that)?\\s*").replace(message, "") }.trim()
                if (content.isEmpty()) return Answer(t("Что записать в заметку?", "What should the note say?"))
                val noteTitle = title.takeIf { tail.isNotEmpty() && it.isNotEmpty() } ?: capitalize(content.split(' ').take(5).joinToString(" ").trimEnd('.', ',', '!'))
                val items = sentences(content)
                return Answer(t("Записал заметку «$noteTitle».", "Saved the note “$noteTitle”."),
                    structured = card("note", noteTitle, items))
            }
            val items = tail.split(Regex("[,;\\n]|\\s+(и|and)\\s+")).map { it.trim().trimEnd('.', '!') }.filter { it.isNotEmpty() }
            val cardName = if (kind == "checklist") t("чек-лист", "checklist") else t("план", "plan")
            if (items.isEmpty()) return Answer(t("Какие пункты включить в $cardName «${title.ifEmpty { message }}»?", "Which items should go into the $cardName “${title.ifEmpty { message }}”?"))
            val name = title.ifEmpty { t(if (kind == "checklist") "Список" else "План", if (kind == "checklist") "List" else "Plan") }
            return Answer(
                // "План: …" when the title is just the card's name, "Чек-лист «Список покупок»: …" otherwise.
                (if (name.lowercase().startsWith(cardName)) "$name: " else "${capitalize(cardName)} «$name»: ").let { if (ru) it else it.replace("«", "“").replace("»", "”") } +
                    items.joinToString(", ") + ".",
                spokenText = t("Готово, в ${if (kind == "checklist") "чек-листе" else "плане"} «$name» ${items.size} ${plural(items.size, "пункт", "пункта", "пунктов")}.",
                    "Done, the $cardName “$name” has ${items.size} item${if (items.size == 1) "" else "s"}."),
                structured = card(kind, name, items),
            )
        }

        if (has("смс", "sms", "сообщени", "напиши", "text", "message") && (contact != null || phone != null)) {
            val body = tail.ifEmpty { Regex("(?iU)\\s(что|that)\\s(.+)$").find(message)?.groupValues?.get(2).orEmpty() }.trim()
            return Answer(t("Отправлю SMS для ${contact ?: phone}: «$body».", "I will text ${contact ?: phone}: “$body”."),
                toolActions = tool("send_sms", "contact_name" to contact?.let(::str), "phone_number" to phone?.let(::str), "message" to str(body)))
        }

        if (has("позвони", "набери", "звонок", "call", "dial")) {
            if (contact == null && phone == null) return Answer(t("Кому позвонить?", "Whom should I call?"))
            return Answer(t("Звоню: ${contact ?: phone}.", "Calling ${contact ?: phone}."),
                toolActions = tool("make_call", "contact_name" to contact?.let(::str), "phone_number" to phone?.let(::str)))
        }

        if (has("найди контакт", "номер телефона", "какой номер", "контакт", "find contact", "phone number", "number of", "contact")) {
            val name = contact ?: Regex("(?iU)(контакт\\w*|номер\\w*( телефона)?|contact|number of)\\s+(.+)$").find(message)?.groupValues?.get(3)?.trim()
                ?: return Answer(t("Чей контакт найти?", "Whose contact should I look up?"))
            return Answer(t("Ищу «$name» в контактах.", "Looking up “$name” in your contacts."), toolActions = tool("lookup_contact", "name" to str(name)))
        }

        if (has("найди файл", "найди документ", "найди фото", "найди видео", "поиск файл", "find file", "search file", "find document", "find photo")) {
            val query = Regex("(?iU)^.*?(найди|поиск|find|search)\\s+(файл\\w*|документ\\w*|фото\\w*|видео|files?|documents?|photos?)?\\s*").replace(message, "").trim()
            val type = when {
                has("фото", "картин", "изображ", "photo", "image", "picture") -> "image"
                has("документ", "pdf", "document") -> "document"
                has("видео", "video") -> "video"
                has("музык", "аудио", "music", "audio") -> "audio"
                else -> null
            }
            return Answer(t("Ищу файлы: «${query.ifEmpty { "все" }}».", "Searching files: “${query.ifEmpty { "all" }}”."),
                toolActions = tool("search_files", "query" to str(query), "file_type" to type?.let(::str), "date_from" to slots["datetime"]?.take(10)?.let(::str)))
        }

        if (has("открой", "запусти", "open", "launch", "start")) {
            val app = slots["app_name"] ?: Regex("(?iU)(открой|запусти|open|launch|start)\\s+(приложение\\s+|the\\s+app\\s+)?(.+)$").find(message)?.groupValues?.get(3)?.trim()?.trimEnd('.', '!')
                ?: return Answer(t("Какое приложение открыть?", "Which app should I open?"))
            return Answer(t("Открываю $app.", "Opening $app."), toolActions = tool("open_app", "app_name" to str(app)))
        }

        if (has("яркост", "brightness")) {
            val level = Regex("\\d{1,3}").find(m)?.value?.toInt()?.coerceIn(0, 100)
                ?: (if (has("максим", "max")) 100 else if (has("миним", "min")) 0 else null)
                ?: return Answer(t("Какую яркость поставить, от 0 до 100?", "Which brightness, from 0 to 100?"))
            return Answer(t("Ставлю яркость $level%.", "Setting brightness to $level%."), toolActions = tool("set_brightness", "level" to JsonPrimitive(level)))
        }

        val off = has("выключ", "отключ", "off", "disable")
        if (has("wi-fi", "wifi", "вайфай", "вай-фай")) {
            return Answer(t("${if (off) "Выключаю" else "Включаю"} Wi-Fi.", "Turning Wi-Fi ${if (off) "off" else "on"}."), toolActions = tool("toggle_wifi", "enable" to JsonPrimitive(!off)))
        }
        if (has("bluetooth", "блютуз", "блютус")) {
            return Answer(t("${if (off) "Выключаю" else "Включаю"} Bluetooth.", "Turning Bluetooth ${if (off) "off" else "on"}."), toolActions = tool("toggle_bluetooth", "enable" to JsonPrimitive(!off)))
        }

        val deviceTool = when {
            has("батаре", "заряд", "battery") -> "get_battery_info" to t("заряд батареи", "the battery")
            has("где я", "местоположени", "геолокац", "where am i", "my location") -> "get_location" to t("местоположение", "your location")
            has("сеть", "интернет", "network", "internet") -> "get_network_info" to t("подключение к сети", "the network")
            has("об устройстве", "о телефоне", "памят", "device info", "about my phone", "memory") -> "get_device_info" to t("устройство", "the device")
            else -> null
        }
        if (deviceTool != null) return Answer(t("Проверяю ${deviceTool.second}.", "Checking ${deviceTool.second}."), toolActions = tool(deviceTool.first))

        // Questions about the context the app sent.
        val zone = request.string("timezone")?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        val local = request.string("local_datetime")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: LocalDateTime.now(zone)
        val city = request.string("user_city")
        val locale = if (ru) Locale("ru") else Locale.ENGLISH
        if (has("который час", "сколько времени", "what time")) {
            return Answer(t("Сейчас ${local.format(DateTimeFormatter.ofPattern("HH:mm"))}${city?.let { ", $it" } ?: ""} (${zone.id}).",
                "It is ${local.format(DateTimeFormatter.ofPattern("HH:mm"))}${city?.let { " in $it" } ?: ""} (${zone.id})."))
        }
        if (has("какое сегодня", "какой сегодня", "какое число", "what day", "what date", "today's date")) {
            val day = local.dayOfWeek.getDisplayName(TextStyle.FULL, locale)
            return Answer(t("Сегодня $day, ${local.format(DateTimeFormatter.ofPattern("d MMMM yyyy", locale))}.", "Today is $day, ${local.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", locale))}."))
        }
        if (has("какой город", "в каком городе", "what city", "which city")) {
            return Answer(if (city != null) t("Вы в городе $city.", "You are in $city.") else t("Я не знаю, в каком вы городе: геолокация не передана.", "I don't know your city: no location was sent."))
        }
        val userName = account.string("display_name")
        val assistantName = account.string("assistant_name")
        if (has("как меня зовут", "my name")) {
            return Answer(if (userName != null) t("Вас зовут $userName.", "Your name is $userName.") else t("Вы ещё не сказали, как вас зовут.", "You have not told me your name yet."))
        }
        if (has("как тебя зовут", "кто ты", "your name", "who are you")) {
            return Answer(t("Меня зовут ${assistantName ?: "ассистент"}. Я ваш голосовой помощник.", "My name is ${assistantName ?: "Assistant"}. I am your voice assistant."))
        }
        if (has("что я спрашивал", "что я говорил", "что я сказал", "what did i ask", "what did i say")) {
            val previous = (request["history"] as? JsonArray)?.mapNotNull { it as? JsonObject }
                ?.filter { it.string("role") == "user" && it.string("content") != message }?.lastOrNull()?.string("content")
            return Answer(if (previous != null) t("Вы спрашивали: «$previous».", "You asked: “$previous”.") else t("Это ваш первый вопрос.", "This is your first question."))
        }
        if (has("привет", "здравствуй", "добрый", "hello", "hi", "hey")) {
            return Answer(t("Привет${userName?.let { ", $it" } ?: ""}! Чем могу помочь?", "Hello${userName?.let { ", $it" } ?: ""}! How can I help?"))
        }
        return Answer(t("Вы написали: «$message». Это ваше $turn-е сообщение в этом разговоре.", "You wrote: “$message”. That is message $turn of this conversation."))
    }

    private fun card(type: String, title: String, items: List<String>) =
        obj("type" to str(type), "title" to str(title), "items" to JsonArray(items.map(::JsonPrimitive)))

    /** The words before the colon without a leading request verb: "Составь список покупок" → "Список покупок". */
    private fun titleOf(head: String): String {
        val words = head.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val rest = if (words.isNotEmpty() && VERBS.any { words[0].lowercase().startsWith(it) }) words.drop(1) else words
        return capitalize(rest.joinToString(" ").trimEnd('.', '!', ','))
    }

    private fun when_(iso: String, ru: Boolean): String {
        val at = runCatching { OffsetDateTime.parse(iso) }.getOrNull() ?: return iso
        return if (ru) at.format(DateTimeFormatter.ofPattern("d MMMM в HH:mm", Locale("ru"))) else "on " + at.format(DateTimeFormatter.ofPattern("MMMM d 'at' HH:mm", Locale.ENGLISH))
    }

    /**
     * Russian count forms: 1 and 21 take one; 2–4 and 22 take few; 11–14, 5 and 25 take many,
     * because the n % 100 checks catch the teens first.
     */
    private fun plural(n: Int, one: String, few: String, many: String) =
        if (n % 10 == 1 && n % 100 != 11) one else if (n % 10 in 2..4 && n % 100 !in 12..14) few else many

    private fun capitalize(s: String) = s.replaceFirstChar { it.titlecase() }

    /** Mean brightness 0..1 over a grid of sampled pixels. */
    private fun brightness(img: java.awt.image.BufferedImage): Double {
        var sum = 0.0
        var n = 0
        // Samples about a 32×32 grid, with a step of a 32nd of each side and at least 1. A
        // 100-pixel-wide image is read every 3rd column, which gives 34 columns, and each pixel's
        // luma is weighted 0.299/0.587/0.114 and scaled to 0..1.
        for (y in 0 until img.height step maxOf(1, img.height / 32)) for (x in 0 until img.width step maxOf(1, img.width / 32)) {
            val rgb = img.getRGB(x, y)
            sum += (0.299 * (rgb shr 16 and 255) + 0.587 * (rgb shr 8 and 255) + 0.114 * (rgb and 255)) / 255
            n++
        }
        return if (n == 0) 0.0 else sum / n
    }
}
