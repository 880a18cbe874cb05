/*
 * Reports battery saver and thermal state from the system power manager to listeners that the
 * caller passes in, reaching both through the context held in dependencies. Save mode is followed
 * by a broadcast receiver, and thermal state by the power manager's own listener.
 */
package pellevan.saykit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the power manager. Each listener is told the state at once, then every change.
 */
public final class PowerStateMonitor implements PowerStateSource {
    public final ContextHolder dependencies;

    public PowerStateMonitor(AdServicesProvider adServicesProvider) {
        this.dependencies = adServicesProvider;
    }

    private PowerManager powerManager() {
        return ContextCompat.getSystemService(dependencies.getContext(), PowerManager.class);
    }

    @Override
    public final void setSaveModeListener(Function1<Boolean, Unit> listener) {
        PowerManager powerManager = powerManager();
        // The current state goes out before the receiver is registered, so the listener has a
        // value even if no broadcast ever arrives.
        listener.invoke(powerManager.isPowerSaveMode());
        // The system sends this broadcast, so a receiver that is not exported still gets it.
        ContextCompat.registerReceiver(dependencies.getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast serves only as a signal: the state is read again from the power
                // manager each time.
                listener.invoke(powerManager.isPowerSaveMode());
            }
        }, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void setThermalStateListener(Function1<ThermalState, Unit> listener) {
        // Thermal status exists from Android 10 on; older devices keep the listener silent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        PowerManager powerManager = powerManager();
        // ThermalState.of turns the platform's status code into the listener's type, for the first
        // value and for each change alike.
        listener.invoke(ThermalState.of(powerManager.getCurrentThermalStatus()));
        powerManager.addThermalStatusListener(status -> listener.invoke(ThermalState.of(status)));
    }
}
