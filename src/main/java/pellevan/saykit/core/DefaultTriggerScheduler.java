/*
 * Finds the next epoch-millisecond time after a given moment at which every field of a calendar
 * trigger matches. findNextTriggerTime validates the fields and then walks dates forward from the
 * current local date. matchesDate filters each date by year, month, day and weekday, and
 * firstTimeAfter picks the earliest time on that date that is strictly later than the current
 * time. The Object returned is a Kotlin Result: a failure wrapping the exception, or the
 * successful value itself, which is the Long time or null.
 */
package pellevan.saykit.core;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import kotlin.ResultKt;

/**
 * Matches calendar triggers against the local time of the device's time zone, day by day, up to
 * two years ahead.
 */
public final class DefaultTriggerScheduler implements TriggerScheduler {
    /** 2 years in ms: a trigger with no match before then is treated as never firing. */
    public static final long SEARCH_WINDOW_MS = 63072000000L;

    /**
     * Candidate lists for a missing field when a smaller one is given. For example, minute 30
     * alone tries 00:30, 01:30 and so on through 23:30.
     */
    private static final int[] ALL_HOURS = range(24);
    private static final int[] ALL_MINUTES = range(60);

    /**
     * A field out of range (month 13, weekday 0...) or a trigger with no field at all gives a
     * failure; no match within the window gives null.
     */
    @Override
    public Object findNextTriggerTime(long currentTime, CalendarTrigger trigger) {
        try {
            checkFields(trigger);
        } catch (IllegalArgumentException e) {
            return ResultKt.createFailure(e);
        }
        // The zone is read on every call, so a change of the device's time zone moves the results
        // of later calls.
        ZoneId zone = ZoneId.systemDefault();
        long end = currentTime + SEARCH_WINDOW_MS;
        LocalDate date = LocalDateTime.ofInstant(Instant.ofEpochMilli(currentTime), zone).toLocalDate();
        // A date is tried while its local midnight lies inside the window, so the last date can
        // yield a time past end, which the check below turns into null.
        for (; date.atStartOfDay(zone).toInstant().toEpochMilli() <= end; date = date.plusDays(1)) {
            if (!matchesDate(trigger, date)) {
                continue;
            }
            // Only the first date with a later time counts. For example, hour 9 alone at 10:00 on
            // Monday gives no time on Monday and 09:00:00 on Tuesday.
            Long time = firstTimeAfter(trigger, date, zone, currentTime);
            if (time != null) {
                return time <= end ? time : null;
            }
        }
        // Reached when no date matches at all. For example, month 2 with day 31 passes the range
        // checks but never matches, so the loop runs through the whole window and returns null.
        return null;
    }

    private static boolean matchesDate(CalendarTrigger trigger, LocalDate date) {
        // The switch table numbers the days from Sunday = 1, as weekday does.
        int weekday = DayOfWeekMap.$SwitchMap$java$time$DayOfWeek[date.getDayOfWeek().ordinal()];
        return (trigger.getYear() == null || trigger.getYear() == date.getYear())
                && (trigger.getMonth() == null || trigger.getMonth() == date.getMonthValue())
                && (trigger.getDay() == null || trigger.getDay() == date.getDayOfMonth())
                && (trigger.getWeekday() == null || trigger.getWeekday() == weekday);
    }

    /**
     * Fields below the smallest one given are 0; those above it that are missing match any value.
     */
    private static Long firstTimeAfter(CalendarTrigger trigger, LocalDate date, ZoneId zone, long currentTime) {
        boolean timeGiven = trigger.getHour() != null || trigger.getMinute() != null || trigger.getSecond() != null;
        // With hour alone, the minute and second are 0. With minute 15 alone, every hour is tried
        // at HH:15:00. With second alone, every hour and minute are tried.
        int[] hours = trigger.getHour() != null ? new int[]{trigger.getHour()} : timeGiven ? ALL_HOURS : new int[]{0};
        int[] minutes = trigger.getMinute() != null ? new int[]{trigger.getMinute()}
                : trigger.getSecond() != null ? ALL_MINUTES : new int[]{0};
        int second = trigger.getSecond() != null ? trigger.getSecond() : 0;
        for (int hour : hours) {
            for (int minute : minutes) {
                // LocalTime.of cannot throw here because checkFields has bounded each field. A
                // local time that falls in a daylight-saving gap is moved forward by atZone.
                long time = LocalDateTime.of(date, LocalTime.of(hour, minute, second)).atZone(zone).toInstant().toEpochMilli();
                // The comparison is strict, so a trigger matching exactly currentTime gives its
                // next occurrence instead.
                if (time > currentTime) {
                    return time;
                }
            }
        }
        return null;
    }

    private static void checkFields(CalendarTrigger trigger) {
        checkRange("year", trigger.getYear(), 1, 9999);
        checkRange("month", trigger.getMonth(), 1, 12);
        checkRange("day", trigger.getDay(), 1, 31);
        checkRange("hour", trigger.getHour(), 0, 23);
        checkRange("minute", trigger.getMinute(), 0, 59);
        checkRange("second", trigger.getSecond(), 0, 59);
        checkRange("weekday", trigger.getWeekday(), 1, 7);
        // With every field null, nothing would narrow the search, so every date and only midnight
        // would match.
        if (trigger.getYear() == null && trigger.getMonth() == null && trigger.getDay() == null && trigger.getHour() == null
                && trigger.getMinute() == null && trigger.getSecond() == null && trigger.getWeekday() == null) {
            throw new IllegalArgumentException("A calendar trigger needs at least one field");
        }
    }

    private static void checkRange(String name, Integer value, int min, int max) {
        // Null means the field was not given, and it passes. For example, month 13 gives "month
        // must be from 1 to 12, was 13".
        if (value != null && (value < min || value > max)) {
            throw new IllegalArgumentException(name + " must be from " + min + " to " + max + ", was " + value);
        }
    }

    /**
     * Fills the values 0 to count minus 1, so range(24) gives the hours 0 to 23.
     */
    private static int[] range(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i;
        }
        return values;
    }
}
