package pellevan.saykit.core

/**
 * The heading of the rows after it, up to the next heading.
 */
data class DebugGroupItem(
    override val id: String,
    val name: String,
) : DebugEntry
