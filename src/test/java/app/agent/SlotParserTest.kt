/*
 * Checks SlotParser.parse on Russian phrases. The datetime slot is read as a ZonedDateTime to
 * compare weekdays and hours, and the contact slot must not include the date and time words after
 * the name.
 */
package app.agent

import java.time.DayOfWeek
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The slots a typed or spoken request sends with it (date and time, contact). */
class SlotParserTest {
    /**
     * The non-null assertion turns a phrase with no datetime slot into a test error.
     */
    private fun time(text: String) = ZonedDateTime.parse(SlotParser.parse(text).datetime!!)

    @Test
    fun weekdaysInTheirInflectedFormsAreFound() {
        assertEquals(listOf(DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
            listOf("в среду", "в следующую пятницу", "в субботу", "в воскресенье").map { time(it).dayOfWeek })
    }

    @Test
    fun nightHoursAreEarlyMorningOrLateEvening() {
        // For night hours, "2" gives hour 2, "12" gives hour 0 (midnight), and "11" gives hour 23.
        assertEquals(listOf(2, 0, 23), listOf("завтра в 2 ночи", "завтра в 12 ночи", "завтра в 11 ночи").map { time(it).hour })
    }

    @Test
    fun theContactNameStopsAtTheDateAndTime() {
        assertEquals("Анне", SlotParser.parse("позвони Анне завтра в 10").contactName)
    }
}
