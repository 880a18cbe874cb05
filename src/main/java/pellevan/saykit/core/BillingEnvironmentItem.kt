package pellevan.saykit.core

/** A billing environment's row: its title, its value, and whether it is the one chosen. */
data class BillingEnvironmentItem(
    override val id: String,
    val name: String,
    val value: String,
    val isSelected: Boolean,
) : DebugEntry
