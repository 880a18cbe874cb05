package pellevan.saykit.core

/** The row that clears the chosen billing environment. */
data class BillingEnvironmentClearItem(
    override val id: String,
    val name: String,
    val value: String?,
) : DebugEntry
