/*
 * Emits the process's memory use in megabytes every three seconds, in a loop that ends only when
 * the collecting coroutine is cancelled.
 */
package pellevan.saykit.core

import android.os.Debug
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class MemoryPollingFlow(private val collector: FlowCollector<MemorySample?>) {
    suspend fun run() {
        // A single MemoryInfo is refilled on each pass instead of being allocated each time.
        val memoryInfo = Debug.MemoryInfo()

        while (true) {
            Debug.getMemoryInfo(memoryInfo)
            // totalPss is in kilobytes, so 204800 becomes 200.0 MB.
            val usedMb = memoryInfo.totalPss.toDouble() / 1024.0

            collector.emit(
                MemorySample(usedMb)
            )

            delay(3.seconds)
        }
    }
}
