/*
 * Shows the overlay at most once at a time: under the overlay's mutex, a call while it is visible
 * returns at once. Otherwise it installs activity callbacks if none were installed yet, marks the
 * overlay visible and gives it fresh stats. It then launches on the overlay's scope, in the main
 * context, a job whose three children poll memory, sample CPU and time frames, while the job
 * itself pushes the stats to the overlay whenever one of those flows emits. The overlay is then
 * built at once.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Application
import android.os.Process
import android.os.SystemClock
import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/**
 * Shows the performance overlay (the interface screen's switch; ResetSessionTask hides it): the
 * stats sampler fills its numbers, and the overlay moves to each activity that starts.
 */
class ShowPerformanceTask(private val target: DebugPerformanceOverlay) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.mutex.withLock {
            if (target.visible) return
            // The flag sits in the companion, so the callbacks are installed once for the class
            // however many overlays or shows follow.
            if (!callbacksRegistered) {
                callbacksRegistered = true
                (AppDependencies.application.value as Application).registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks(FollowActivities(target)))
            }
            target.visible = true
            val stats = PerformanceStats()
            target.stats = stats
            target.job = target.scope.launch(AppDependencies.coroutineContexts.value.main) {
                // A null memory reading shows as 0.0.
                launch { MemoryPollingFlow(FlowCollector { stats.memory.value = it?.usedMb ?: 0.0 }).run() }
                launch { sampleCpu(stats) }
                launch { countFrames(stats) }
                combine(stats.fps, stats.cpu, stats.memory) { _, _, _ -> stats }.collect { target.forceUpdate(it) }
            }
            target.rebuildOverlay()
        }
    }

    /** The CPU time the process took in each second, over the time all the device's cores had. */
    private suspend fun sampleCpu(stats: PerformanceStats) {
        val cores = Runtime.getRuntime().availableProcessors()
        var cpuTime = Process.getElapsedCpuTime()
        var wallTime = SystemClock.elapsedRealtime()
        while (true) {
            delay(1000)
            val nowCpu = Process.getElapsedCpuTime()
            val nowWall = SystemClock.elapsedRealtime()
            // Process.getElapsedCpuTime and elapsedRealtime are both in ms. Example: 250 ms of CPU
            // over 1000 ms on 4 cores gives 100 * 250 / (1000 * 4) = 6.25; coerceAtLeast(1) keeps
            // a zero interval from dividing by zero.
            val sample = CpuSample(100.0 * (nowCpu - cpuTime) / ((nowWall - wallTime).coerceAtLeast(1) * cores))
            stats.cpu.value = sample.usagePercent
            cpuTime = nowCpu
            wallTime = nowWall
        }
    }

    /**
     * Each second, times a burst of frames of the main thread: the frame rate is the frames over
     * the time they took. A burst ends by itself, so the sampler never keeps the main thread busy.
     */
    private suspend fun countFrames(stats: PerformanceStats) {
        while (true) {
            stats.fps.value = suspendCancellableCoroutine { done ->
                val counter = object : Choreographer.FrameCallback {
                    var first = 0L
                    var frames = 0

                    override fun doFrame(frameTimeNanos: Long) {
                        // The first frame only marks the start, so BURST frames span BURST - 1
                        // intervals.
                        if (frames++ == 0) first = frameTimeNanos
                        when {
                            frames < BURST -> Choreographer.getInstance().postFrameCallback(this)
                            // Example: ten frames whose last comes 150,000,000 ns after the first
                            // give 9 * 1,000,000,000 / 150,000,000 = 60; equal timestamps give 0
                            // instead of a division by zero.
                            frameTimeNanos > first -> done.resume(((BURST - 1) * 1_000_000_000L / (frameTimeNanos - first)).toInt())
                            else -> done.resume(0)
                        }
                    }
                }
                Choreographer.getInstance().postFrameCallback(counter)
                // Cancelling the job removes a still-pending callback, so none resumes a finished
                // coroutine.
                done.invokeOnCancellation { Choreographer.getInstance().removeFrameCallback(counter) }
            }
            delay(1000)
        }
    }

    /** Rebuilds the overlay on the activity that started, while it is shown. */
    private class FollowActivities(private val target: DebugPerformanceOverlay) : ActivityCallbacks {
        override fun onStarted(activity: Activity) {
            if (target.visible) target.rebuildOverlay()
        }

        override fun onStopped(activity: Activity) {
        }
    }

    private companion object {
        const val BURST = 10
        var callbacksRegistered = false
    }
}
