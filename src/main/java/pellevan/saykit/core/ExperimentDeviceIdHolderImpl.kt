/*
 * Keeps no copy: edid and write go straight to analytics.experimentDeviceId on every call.
 */
package pellevan.saykit.core

/**
 * The experiment device id the host set, kept in the analytics store; null until set.
 */
class ExperimentDeviceIdHolderImpl(private val analytics: Analytics) : ExperimentDeviceIdHolder {
    val edid: String? get() = analytics.experimentDeviceId

    fun write(value: String?) {
        analytics.experimentDeviceId = value
    }
}
