/*
 * Holds three state flows that the samplers write and the overlay collects; each starts at zero
 * until its first sample.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The performance overlay's numbers as its samplers last took them: frames drawn in the last
 * second, the process's share of the CPUs in percent, and its memory in MB.
 */
class PerformanceStats {
    val fps = MutableStateFlow(0)
    val cpu = MutableStateFlow(0.0)
    val memory = MutableStateFlow(0.0)
}
