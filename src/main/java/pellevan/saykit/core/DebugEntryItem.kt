package pellevan.saykit.core

/**
 * A row that leads somewhere when tapped; the icon (a drawable) marks where.
 */
data class DebugEntryItem(
    override val id: String,
    val title: String,
    val icon: Int? = null,
) : DebugEntry
