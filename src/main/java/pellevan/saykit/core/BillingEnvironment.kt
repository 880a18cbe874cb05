/*
 * The environments as debug options, with an item type per row and the owner interface the loader
 * fills.
 */
package pellevan.saykit.core

/**
 * The billing environments the debug menu can point the SayPay requests or the web shop at; the
 * value goes with them as the environment parameter (SayPayClient).
 */
enum class BillingEnvironment(val title: String, val value: String) {
    PRODUCTION("Production", "production"),
    SANDBOX("Sandbox", "sandbox");

    companion object {
        /**
         * A getter over the entries, so each read gives the full list in declaration order,
         * production then sandbox.
         */
        val all get() = entries
    }
}

/** An environment's row on the billing environment screen. */
class BillingEnvironmentItem(id: String, name: String, value: String, isSelected: Boolean) : DebugOption(id, name, value, isSelected)

/** The row that clears the choice. */
class BillingEnvironmentClearItem(id: String, name: String, value: String?) : DebugOption(id, name, value, false)

/** What BillingEnvironmentLoader lists the environments into. */
interface BillingEnvironmentOwner {
    val context: android.content.Context
    val environmentsState: kotlinx.coroutines.flow.MutableStateFlow<List<DebugEntry>>
}
