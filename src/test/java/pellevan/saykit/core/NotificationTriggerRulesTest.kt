/*
 * Pins the trigger rules against a fixed now with the default zone set to UTC.
 * DefaultTriggerScheduler.findNextTriggerTime gives the next matching time after now, or null when
 * none is found, and next() prints it as an ISO time in UTC.
 * NotificationTriggerValidator.isTriggerValid decides separately which calendar and interval
 * triggers are accepted.
 */
package pellevan.saykit.core

import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationTriggerRulesTest {
    /**
     * Set first, before any field is built, so the expected UTC strings hold on a machine in any
     * zone.
     */
    init {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    private val scheduler = DefaultTriggerScheduler()
    private val validator = NotificationTriggerValidator(AdServicesProvider())

    // Wednesday 1 January 2025, 10:00:00 UTC
    private val now = ZonedDateTime.parse("2025-01-01T10:00:00Z").toInstant().toEpochMilli()

    /**
     * The scheduler's result is cast to Long epoch milliseconds, and a null result stays null.
     */
    private fun next(trigger: CalendarTrigger) = scheduler.findNextTriggerTime(now, trigger)?.let {
        ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(it as Long), java.time.ZoneOffset.UTC).toString()
    }

    @Test
    fun calendarFieldsBelowTheSmallestGivenAreZeroAndTheOthersMatchAny() {
        // With hour 9 alone, minute and second become 0 and the other fields match any. 09:00 has
        // already passed at 10:00, so the match is tomorrow.
        assertEquals("2025-01-02T09:00Z", next(CalendarTrigger(hour = 9)))
        assertEquals("2025-01-01T11:00Z", next(CalendarTrigger(hour = 11)))
        assertEquals("2025-01-01T10:30Z", next(CalendarTrigger(minute = 30)))
        assertEquals("2025-01-01T10:00:15Z", next(CalendarTrigger(second = 15)))
        // With day 1, hour, minute and second are 0, so the next match is midnight on 1 February.
        assertEquals("2025-02-01T00:00Z", next(CalendarTrigger(day = 1)))
        assertEquals("2026-03-01T08:00Z", next(CalendarTrigger(year = 2026, month = 3, hour = 8)))
    }

    @Test
    fun weekdayCountsFromSunday() {
        // Weekday 1 is Sunday. 1 January 2025 is a Wednesday, so the next Sunday is the 5th.
        assertEquals("2025-01-05T00:00Z", next(CalendarTrigger(weekday = 1)))
        assertEquals("2025-01-06T08:00Z", next(CalendarTrigger(weekday = 2, hour = 8)))
        // Weekday 4 is Wednesday, today, and 12:00 is still ahead.
        assertEquals("2025-01-01T12:00Z", next(CalendarTrigger(weekday = 4, hour = 12)))
        // the first Friday the 13th after the date
        assertEquals("2025-06-13T00:00Z", next(CalendarTrigger(day = 13, weekday = 6)))
    }

    @Test
    fun calendarTriggerWithoutATimeInTwoYearsOrOutOfRangeIsInvalid() {
        // 30 February never occurs, and 2030 lies beyond the two-year search, so neither trigger
        // finds a time.
        assertNull(next(CalendarTrigger(month = 2, day = 30)))
        assertNull(next(CalendarTrigger(year = 2030)))
        assertFalse(validator.isTriggerValid(CalendarTrigger(month = 2, day = 30), now))
        assertFalse(validator.isTriggerValid(CalendarTrigger(month = 13), now))
        // Weekdays run from 1 to 7, so 0 is out of range. A trigger with no fields set is rejected
        // as well.
        assertFalse(validator.isTriggerValid(CalendarTrigger(weekday = 0), now))
        assertFalse(validator.isTriggerValid(CalendarTrigger(), now))
        assertTrue(validator.isTriggerValid(CalendarTrigger(month = 12, day = 31, hour = 23), now))
    }

    @Test
    fun intervalMustBePositiveInWholeMillisecondsAndAtMostTwoYears() {
        // 0.0005 seconds is half a millisecond. 63072000 seconds is 730 days, the largest
        // accepted, and one millisecond more is refused.
        assertFalse(validator.isTriggerValid(IntervalTrigger(0.0005), now))
        assertFalse(validator.isTriggerValid(IntervalTrigger(-5.0), now))
        assertTrue(validator.isTriggerValid(IntervalTrigger(0.001), now))
        assertTrue(validator.isTriggerValid(IntervalTrigger(63072000.0), now))
        assertFalse(validator.isTriggerValid(IntervalTrigger(63072000.001), now))
    }
}
