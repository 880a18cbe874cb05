/*
 * Starts an ANRWatchDog thread that reports main-thread freezes longer than a given Duration to a
 * caller-supplied listener.
 */
package pellevan.saykit.core;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;

public final class AnrMonitor implements Marker {
    public final void startWatchdog(long timeout, Function1 listener) {
        // The Duration is converted to whole milliseconds and narrowed to int for the watchdog
        // constructor.
        ANRWatchDog watchDog = new ANRWatchDog((int) DurationJvm.getInWholeMilliseconds(timeout));
        watchDog.setANRListener(error -> onAnrDetected(listener, error));
        watchDog.setIgnoreDebugger(true);
        watchDog.setReportMainThreadOnly();
        watchDog.start();
    }

    public static final void onAnrDetected(Function1 listener, ANRError error) {
        listener.invoke(error);
    }
}
