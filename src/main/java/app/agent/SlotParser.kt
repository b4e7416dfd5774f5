/*
 * Pulls structured slots out of a free-form Russian command, with a few English verbs: a target
 * date-time, a timer length in minutes, a contact name, a phone number, a money amount with
 * currency, and an app name. `parse` trims the text, reads the clock once and runs each extractor
 * on the whole string, so one phrase can fill several slots at once. Each extractor returns null
 * when it finds nothing. The object holds only compiled regexes and fixed lookup maps, with no
 * state that changes between calls.
 */
package app.agent

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

object SlotParser {

    /**
     * Prints the offset but not the zone ID, for example a time ending in "+03:00".
     */
    private val isoFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    // ── Паттерны ─────────────────────────────────────────────────────────────

    // "через N часов/минут/дней/секунд"
    // Важно: "дней" и "дня" тоже учитываем
    private val relativeDurationPattern = Regex(
        """через\s+(полтора|пол|(\d+))\s*(минут\w*|час\w*|дн\w*|день|дня|недел\w*|секунд\w*)""",
        RegexOption.IGNORE_CASE
    )
    // "через полчаса"
    private val halfHourPattern = Regex(
        """через\s+полчаса""",
        RegexOption.IGNORE_CASE
    )
    // "сегодня", "завтра", "послезавтра"
    private val todayPattern = Regex("""(?:^|\s)сегодня(?:\s|$)""", RegexOption.IGNORE_CASE)
    private val tomorrowPattern = Regex("""(?:^|\s)завтра(?:\s|$)""", RegexOption.IGNORE_CASE)
    /**
     * These patterns need whitespace or a string edge on both sides, so "завтра" inside
     * "послезавтра" does not count as tomorrow.
     */
    private val dayAfterTomorrowPattern = Regex("""(?:^|\s)послезавтра(?:\s|$)""", RegexOption.IGNORE_CASE)
    // день недели
    private val weekdayPattern = Regex(
        """(?U)(?:в\s+)?(?:следующ\w+\s+)?(понедельник|вторник|сред\w|четверг|пятниц\w|суббот\w|воскресень\w)""",
        RegexOption.IGNORE_CASE
    )
    /**
     * Keys are stems matched with `startsWith` against the captured word, so inflected forms such
     * as "среду", "пятницу" and "субботу" still resolve.
     */
    private val weekdayMap = mapOf(
        "понедельник" to DayOfWeek.MONDAY,
        "вторник"     to DayOfWeek.TUESDAY,
        "сред"        to DayOfWeek.WEDNESDAY,
        "четверг"     to DayOfWeek.THURSDAY,
        "пятниц"      to DayOfWeek.FRIDAY,
        "суббот"      to DayOfWeek.SATURDAY,
        "воскресень"  to DayOfWeek.SUNDAY
    )
    // "в 15:30", "в 9 утра", "в 21"
    private val timeOfDayPattern = Regex(
        """в\s+(\d{1,2})(?::(\d{2}))?\s*(утра|дня|вечера|ночи|часов|час\b)?""",
        RegexOption.IGNORE_CASE
    )
    // "утром", "днём", "днем", "вечером", "ночью"
    private val partOfDayPattern = Regex(
        """(?:^|\s)(утром|днём|днем|вечером|ночью)(?:\s|$)""",
        RegexOption.IGNORE_CASE
    )
    /**
     * Default clock times used when the text names only a part of the day. Both spellings of
     * "днём" give 14:00.
     */
    private val partOfDayTimes = mapOf(
        "утром"  to LocalTime.of(9, 0),
        "днём"   to LocalTime.of(14, 0),
        "днем"   to LocalTime.of(14, 0),
        "вечером" to LocalTime.of(19, 0),
        "ночью"  to LocalTime.of(23, 0)
    )
    // длительность для таймера: "на 30 минут", "на полчаса"
    private val remindAfterPattern = Regex(
        """на\s+(полтора|полчаса|пол\s*часа|(\d+))\s*(минут\w*|час\w*)?""",
        RegexOption.IGNORE_CASE
    )
    // имя контакта: "позвони Ивану", "набери маму", "позвони бабушке", "отправь смс Пете"
    private val contactActionPattern = Regex(
        """(?:позвони|набери|звони|напиши|отправь\s*(?:смс|сообщение))\s+(.+)""",
        RegexOption.IGNORE_CASE
    )
    // сумма: цифры + валюта
    private val amountPattern = Regex(
        """(\d[\d\s]*\d|\d+)\s*(рубл\w*|руб\.?|₽|долл\w*|\$|евро|€)""",
        RegexOption.IGNORE_CASE
    )
    // название приложения
    private val openAppPattern = Regex(
        """(?:открой|запусти|включи|open|launch)\s+(.+)""",
        RegexOption.IGNORE_CASE
    )
    // телефон
    private val phonePattern = Regex(
        """\+?\d[\d\s\-]{9,}\d"""
    )

    // ── Публичный вход ────────────────────────────────────────────────────────

    fun parse(text: String): SlotResult {
        // The instant is captured once so that every relative computation shares it. Its zone, the
        // system default, becomes the zone of every returned date-time.
        val now = ZonedDateTime.now()
        val t = text.trim()

        return SlotResult(
            datetime        = parseDateTime(t, now),
            durationMinutes = parseDuration(t),
            contactName     = parseContact(t),
            phoneNumber     = parsePhone(t),
            amount          = parseAmount(t)?.first,
            currency        = parseAmount(t)?.second,
            appName         = parseApp(t)
        )
    }

    // ── Парсеры ───────────────────────────────────────────────────────────────

    private fun parseDateTime(text: String, now: ZonedDateTime): String? {
        // 1. Полчаса
        if (halfHourPattern.containsMatchIn(text)) {
            // "через полчаса" returns now plus 30 minutes at once, and no weekday or clock time is
            // looked at.
            return now.plusMinutes(30).format(isoFormatter)
        }
        // 2. Относительные интервалы
        relativeDurationPattern.find(text)?.let { m ->
            val word = m.groupValues[1].lowercase()
            // Group 2 holds digits only, so it is empty when the quantity word is "полтора" or
            // "пол".
            val numStr = m.groupValues[2]
            val unit = m.groupValues[3].lowercase()

            // "полтора часа" becomes 90 minutes and "полтора дня" becomes 36 × 60 = 2160 minutes.
            // A digit string too long for a Long, or a pairing such as "пол дня", leaves the `let`
            // without returning, and parsing continues at step 3.
            val amount: Long = when {
                word == "полтора" && unit.startsWith("час") -> 90L
                word == "полтора" && unit.startsWith("дн") -> 36L * 60
                word == "пол"     && unit.startsWith("час") -> 30L
                numStr.isNotEmpty() -> numStr.toLongOrNull() ?: return@let
                else -> return@let
            }

            val result = when {
                word == "полтора" && unit.startsWith("час") -> now.plusMinutes(amount)
                // "полтора дня" уже пересчитано в минуты
                word == "полтора" && unit.startsWith("дн") -> now.plusMinutes(amount)
                word == "пол"     && unit.startsWith("час") -> now.plusMinutes(30)
                // минуты/секунды
                unit.startsWith("минут") || unit.startsWith("секунд") -> {
                    if (unit.startsWith("секунд")) now.plusSeconds(amount)
                    else now.plusMinutes(amount)
                }
                unit.startsWith("час") -> now.plusHours(amount)
                // "день" does not start with "дн", so it needs its own check: "через 1 день" gives
                // plusDays(1), while "через 3 дня" is caught by the prefix.
                unit.startsWith("дн") || unit == "день" || unit == "дня" -> now.plusDays(amount)
                unit.startsWith("недел") -> now.plusWeeks(amount)
                else -> return@let
            }
            return result.format(isoFormatter)
        }
        // 3. Дата + время
        val targetDate: LocalDate? = when {
            // The first matching word wins, so "сегодня или завтра" resolves to tomorrow. A
            // weekday is only looked for when no relative day word is present.
            dayAfterTomorrowPattern.containsMatchIn(text) -> now.toLocalDate().plusDays(2)
            tomorrowPattern.containsMatchIn(text)         -> now.toLocalDate().plusDays(1)
            todayPattern.containsMatchIn(text)            -> now.toLocalDate()
            else -> {
                weekdayPattern.find(text)?.let { m ->
                    val wordLit = m.groupValues[1].lowercase()
                    val isExplicitNext = m.value.lowercase().contains("следующ")
                    val dow = weekdayMap.entries.firstOrNull { wordLit.startsWith(it.key) }?.value
                        ?: return@let null
                    var d = now.toLocalDate().with(TemporalAdjusters.nextOrSame(dow))
                    // The result is never today and always falls within the next seven days. On a
                    // Monday, "в понедельник" gives the Monday seven days later, and "в среду"
                    // gives the Wednesday two days later. "следующ" changes the result only when
                    // the named weekday is today, and then the same next-week date is chosen
                    // anyway.
                    if (d == now.toLocalDate() || isExplicitNext) d = now.toLocalDate().with(TemporalAdjusters.next(dow))
                    d
                }
            }
        }

        val timeOfDay: LocalTime? = timeOfDayPattern.find(text)?.let { m ->
            var h = m.groupValues[1].toIntOrNull() ?: return@let null
            val min = m.groupValues[2].toIntOrNull() ?: 0
            // An empty period, "часов" or "час" leaves the hour unshifted.
            val period = m.groupValues[3].lowercase()
            // 12-hour words shift the hour: "в 7 вечера" → 19:00, "в 3 дня" → 15:00, "в 12 утра" →
            // 00:00, "в 12 дня" stays 12:00, "в 2 ночи" → 02:00, "в 11 ночи" → 23:00, "в 12 ночи" →
            // 00:00. A bare "в 21" is taken as given.
            when (period) {
                "вечера"         -> if (h < 12) h += 12
                "ночи"           -> if (h == 12) h = 0 else if (h in 6..11) h += 12
                "дня"            -> if (h < 12 && h != 0) h += 12
                "утра"           -> if (h == 12) h = 0
            }
            // An impossible time such as "в 25" or "в 10:75" yields null here. The elvis operator
            // then falls back to a part-of-day word.
            if (h !in 0..23 || min !in 0..59) return@let null
            LocalTime.of(h, min)
        } ?: partOfDayPattern.find(text)?.let { m ->
            partOfDayTimes[m.groupValues[1].lowercase()]
        }

        return when {
            targetDate != null && timeOfDay != null ->
                targetDate.atTime(timeOfDay).atZone(now.zone).format(isoFormatter)
            // A day with no time defaults to 09:00 on that day.
            targetDate != null ->
                targetDate.atTime(9, 0).atZone(now.zone).format(isoFormatter)
            // With no day given, the time is placed today, or tomorrow if it has already passed.
            // At 20:00, "в 7 утра" gives 07:00 tomorrow. A time paired with an explicit day is
            // never moved, even when it lies in the past.
            timeOfDay != null -> {
                val candidate = now.toLocalDate().atTime(timeOfDay).atZone(now.zone)
                if (candidate.isBefore(now)) candidate.plusDays(1).format(isoFormatter)
                else candidate.format(isoFormatter)
            }
            else -> null
        }
    }

    /**
     * With no unit word the number is taken as minutes: "на 15" gives 15 and "на 2 часа" gives
     * 120. "полтора" gives 90 whatever unit follows, and a number too large for an Int gives null.
     */
    private fun parseDuration(text: String): Int? =
        remindAfterPattern.find(text)?.let { m ->
            val word = m.groupValues[1].lowercase()
            val numStr = m.groupValues[2]
            val unit = m.groupValues[3].lowercase()
            when {
                word == "полчаса" || word == "пол часа" -> 30
                word == "полтора" && unit.startsWith("час") -> 90
                word == "полтора" -> 90
                numStr.isNotEmpty() && unit.startsWith("час") -> numStr.toIntOrNull()?.times(60)
                numStr.isNotEmpty() -> numStr.toIntOrNull()
                else -> null
            }
        }

    /**
     * Извлекает имя контакта из команды.
     * Берём содержимое после глагола до первого союза/частицы, слова даты/времени или конца строки,
     * ограничиваем максимум 3 словами.
     */
    private fun parseContact(text: String): String? {
        val m = contactActionPattern.find(text) ?: return null
        // The preposition is stripped, the text is cut at "что/чтобы/that" and at a date or time
        // word, and at most three words are kept. "позвони маме что опоздаю" → "маме".
        val raw = m.groupValues[1].trim()
        // The date and time cut removes everything from the first such word to the end. "Ивану
        // Петровичу в 10" becomes "Ивану Петровичу".
        val cleaned = raw
            // убираем предлоги в начале: "на ...", "к ..."
            .replace(Regex("""^(на|к|для|от)\s+""", RegexOption.IGNORE_CASE), "")
            // стоп-слова: останавливаемся на союзах и частицах
            .replace(Regex("""\s+(что|что бы|чтобы|that)\s+.*""", RegexOption.IGNORE_CASE), "")
            // и на словах даты и времени: "позвони маме завтра в 10" → "маме"
            .replace(Regex("""\s+(сегодня|завтра|послезавтра|через|в|во|утром|днём|днем|вечером|ночью)(\s.*)?$""", RegexOption.IGNORE_CASE), "")
        // Берём не больше 3 слов
        val words = cleaned.split(Regex("\\s+")).take(3)
        // The three-word cap turns "Ивану Петровичу Сидорову домой" into "Ивану Петровичу
        // Сидорову". An empty remainder becomes null.
        return words.joinToString(" ").trim().ifEmpty { null }
    }

    /**
     * The match must be at least 11 characters, counting spaces and dashes. Those separators are
     * then removed and a leading plus is kept.
     */
    private fun parsePhone(text: String): String? =
        phonePattern.find(text)?.value?.replace(Regex("""[\s\-]"""), "")

    private fun parseAmount(text: String): Pair<Double, String>? {
        val m = amountPattern.find(text) ?: return null
        // Inner spaces in group 1 are dropped before conversion, so "1 500 руб" gives 1500.0.
        val amount = m.groupValues[1].replace(Regex("\\s"), "").toDoubleOrNull() ?: return null
        val unit = m.groupValues[2].lowercase()
        val currency = when {
            unit.startsWith("рубл") || unit.startsWith("руб") || unit == "₽" -> "RUB"
            unit.startsWith("долл") || unit == "$"  -> "USD"
            unit.startsWith("евро") || unit == "€"  -> "EUR"
            else -> "RUB"
        }
        return Pair(amount, currency)
    }

    /**
     * Everything after the first trigger verb, up to the end of the text, is taken as the name, so
     * "включи свет" yields "свет".
     */
    private fun parseApp(text: String): String? =
        openAppPattern.find(text)?.groupValues?.get(1)?.trim()?.ifEmpty { null }
}
