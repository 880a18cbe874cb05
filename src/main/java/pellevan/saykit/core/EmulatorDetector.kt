/*
 * fetchInfoLocked runs EmulatorProbe on the default context under a mutex. The probe reads info
 * and, only when it is null, runs detectEmulator and stores the answer there. The lock makes a
 * second caller wait and then take the stored answer instead of probing again, so the build
 * properties are read once per detector unless info is set from outside.
 */
package pellevan.saykit.core

import android.os.Build
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EmulatorDetector(private val delegate: AdServicesProvider) : DeviceInfoSource, CoroutineContextsHolder2 {

    private val mutex = Mutex()
    /**
     * The probe's saved answer, which stays null until the first fetchInfoLocked finishes.
     */
    var info: DeviceInfo? = null

    /**
     * Not stored here; each read asks delegate.
     */
    override val coroutineContexts: CoroutineContexts
        get() = delegate.coroutineContexts

    /**
     * The mutex makes concurrent callers run the probe one at a time on the background context.
     */
    suspend fun fetchInfoLocked(): DeviceInfo = mutex.withLock {
        // EmulatorProbe receives this detector so it can read and save info.
        withContext(
            coroutineContexts.default,
            EmulatorProbe(this@EmulatorDetector)
        )
    }

    companion object {
        // Reports the first build property that looks like an emulator, if any.
        fun detectEmulator(): DeviceInfo {
            // orEmpty turns null build fields into empty strings, which fail every check.
            val fingerprint = Build.FINGERPRINT.orEmpty()
            val product = Build.PRODUCT.orEmpty()
            val model = Build.MODEL.orEmpty()
            val manufacturer = Build.MANUFACTURER.orEmpty()
            val brand = Build.BRAND.orEmpty()
            val device = Build.DEVICE.orEmpty()
            val hardware = Build.HARDWARE.orEmpty()

            // The first matching branch wins, so order decides the reported reason. A generic
            // fingerprint on goldfish hardware reports the fingerprint.
            val reason = when {
                // Prefix checks are case-sensitive: "generic_x86/..." matches, but "Generic/..."
                // does not.
                fingerprint.startsWith("generic") -> "fingerprint:$fingerprint"
                fingerprint.startsWith("unknown") -> "fingerprint:$fingerprint"
                // contains with ignoreCase, so "Google_SDK" matches as well.
                model.contains("google_sdk", ignoreCase = true) -> "model:$model"
                model.contains("Emulator", ignoreCase = true) -> "model:$model"
                model.contains("Android SDK built for", ignoreCase = true) -> "model:$model"
                manufacturer.contains("Genymotion", ignoreCase = true) -> "manufacturer:$manufacturer"
                // Both brand and device must start with "generic"; either alone does not count.
                brand.startsWith("generic") && device.startsWith("generic") -> "brand:$brand"
                // Hardware is checked only after every fingerprint, model, manufacturer and brand
                // test has failed.
                hardware.contains("goldfish", ignoreCase = true) -> "hardware:$hardware"
                hardware.contains("ranchu", ignoreCase = true) -> "hardware:$hardware"
                hardware.contains("vbox86", ignoreCase = true) -> "hardware:$hardware"
                // Product strings come last, so a device that matches any earlier check never
                // reports its product.
                product.contains("sdk_gphone", ignoreCase = true) -> "product:$product"
                product.contains("sdk_google", ignoreCase = true) -> "product:$product"
                product.contains("google_sdk", ignoreCase = true) -> "product:$product"
                product.contains("emulator", ignoreCase = true) -> "product:$product"
                product.contains("simulator", ignoreCase = true) -> "product:$product"
                else -> null
            }
            // The emulator flag is true exactly when a reason was found.
            return DeviceInfo(reason != null, reason)
        }
    }
}
