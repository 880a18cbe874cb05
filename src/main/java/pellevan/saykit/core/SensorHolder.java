/*
 * Gives shake handling the parent's context, event bus and scope, and creates a shake detector and
 * a sensor manager lazily on first use.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

public final class SensorHolder extends ShakeHandler implements SensorContext, ScopeHolder {

    public final SensorContext parent;
    public final Lazy shakeDetector;
    public final Lazy sensorManager;
    public SensorStore sensorStore;

    public SensorHolder(AdServicesProvider parent) {
        super(parent);
        this.parent = parent;
        // Both lazies use the default synchronized mode, so each object is built once even when
        // first accessed concurrently.
        this.shakeDetector = LazyKt.lazy(() -> createShakeDetector(this));
        this.sensorManager = LazyKt.lazy(() -> createSensorManager(this));
    }

    public static final SensorManager createSensorManager(SensorHolder holder) {
        // ContextCompat.getSystemService returns null when the service is unavailable, so callers
        // must handle a null manager.
        return ContextCompat.getSystemService(holder.parent.getContext(), SensorManager.class);
    }

    public static final ShakeDetector createShakeDetector(SensorHolder holder) {
        // The threshold is set before the detector is returned, so every user sees 15.
        ShakeDetector d = new ShakeDetector(holder);
        d.threshold = 15;
        return d;
    }

    @Override
    public final Context getContext() {
        return this.parent.getContext();
    }

    @Override
    public final ActivityRegistryHolder getEventBus() {
        return this.parent.getEventBus();
    }

    @Override
    public final CoroutineScope getScope() {
        return this.parent.getScope();
    }
}
