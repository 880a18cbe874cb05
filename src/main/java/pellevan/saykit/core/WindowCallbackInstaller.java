/*
 * Wraps an activity window's existing callback so that touch events also feed a triple-tap
 * detector, which opens a host screen through the TimedState's callback. The tap count and last
 * tap time live in the TimedState passed to install, so every tap of one installation shares that
 * state.
 */
package pellevan.saykit.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class WindowCallbackInstaller implements TouchInterceptor, ScopeProvider2 {
    public final ScopeProvider2 $$delegate_0;

    public WindowCallbackInstaller(AdServicesProvider adServicesProvider) {
        this.$$delegate_0 = adServicesProvider;
    }

    /**
     * Keeps the previous callback inside the wrapper; a second install on the same activity wraps
     * the wrapper again.
     */
    public static void install(Activity activity, TimedState timedState) {
        Window.Callback callback = activity.getWindow().getCallback();
        activity.getWindow().setCallback(new WindowCallbackWrapper(callback,
                (Function1<MotionEvent, Unit>) motionEvent -> onTouchEvent$lambda$0(timedState, motionEvent)));
    }

    // Three taps, each within 500 ms of the previous one, trigger the callback.
    public static Unit onTouchEvent$lambda$0(TimedState timedState, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) counts, so moves and lifts within one touch add no taps.
        if (motionEvent.getActionMasked() == 0) {
            long eventTime = motionEvent.getEventTime();
            int count = timedState.count;
            int newCount = 1;
            // eventTime is in milliseconds: downs at 0, 400 and 850 reach a count of 3, but a gap
            // of 600 resets the count to 1.
            if (count > 0 && eventTime - timedState.timestamp <= 500) {
                newCount = count + 1;
            }
            timedState.count = newCount;
            timedState.timestamp = eventTime;
            if (newCount >= 3) {
                // Resets after firing, so a fourth tap starts a new sequence instead of firing
                // again.
                timedState.count = 0;
                TapCallback tapCallback = timedState.callback;
                tapCallback.host.open(tapCallback.state);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ActivityRegistryHolder getActivityRegistry() {
        return this.$$delegate_0.getActivityRegistry();
    }

    @Override
    public final CoroutineScope getProcessScope() {
        return this.$$delegate_0.getProcessScope();
    }
}
