package pellevan.saykit.core

/**
 * Fires at the next local time whose fields equal the ones given. A field left null matches any
 * value, except that the fields below the smallest one given count as their minimum: hour 9 alone
 * is 09:00:00 every day. weekday runs from 1 (Sunday) to 7 (Saturday).
 */
data class CalendarTrigger(
    val year: Int? = null,
    val month: Int? = null,
    val day: Int? = null,
    val hour: Int? = null,
    val minute: Int? = null,
    val second: Int? = null,
    val weekday: Int? = null,
    override val repeats: Boolean = false,
) : NotificationTrigger()
