/*
 * Run from EmulatorDetector.fetchInfoLocked under its mutex, so the null check and the save of
 * info happen for one caller at a time there.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * Probes the build properties once; later calls give the provider's saved answer.
 */
internal class EmulatorProbe(private val provider: EmulatorDetector) : suspend (CoroutineScope) -> DeviceInfo {
    override suspend fun invoke(scope: CoroutineScope): DeviceInfo =
        provider.info ?: EmulatorDetector.detectEmulator().also { provider.info = it }
}
