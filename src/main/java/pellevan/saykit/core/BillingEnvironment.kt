package pellevan.saykit.core

/**
 * The billing environments the debug menu offers (BillingEnvironmentLoader): a title and the value
 * chosen. The Play Store stand-in has one environment only, so there is none to choose between.
 */
enum class BillingEnvironment(val title: String, val value: String) {
    ;

    companion object {
        val all: List<BillingEnvironment> get() = entries
    }
}
