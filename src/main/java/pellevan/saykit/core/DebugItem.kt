package pellevan.saykit.core

/**
 * A row that shows a name and its value.
 */
data class DebugItem(
    override val id: String,
    val name: String,
    val value: String,
    val icon: Int?,
) : DebugEntry
