/*
 * Watches power state and reports each change as an analytics event. observeStates registers two
 * listeners on the power state source, which must be a PowerStateMonitor: one for power save mode
 * and one for thermal state. A thermal change also stores the latest state name in thermalState,
 * which holds "none" until the first thermal callback.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveModeMonitor implements SaveModeTracker, PowerServices {
    public final PowerServices powerSource;
    public String thermalState;

    public SaveModeMonitor(AdServicesProvider adServicesProvider) {
        this.powerSource = adServicesProvider;
        this.thermalState = "none";
    }

    @Override
    public final PowerStateSource getPowerStateSource() {
        return this.powerSource.getPowerStateSource();
    }

    public final void observeStates() {
        // The cast to PowerStateMonitor throws ClassCastException if the provider returns any
        // other PowerStateSource.
        PowerStateSource powerStateSource = getPowerStateSource();
        Function1 saveModeListener = (Function1<Boolean, Unit>) enabled -> onSaveModeChanged(this, enabled);
        ((PowerStateMonitor) powerStateSource).setSaveModeListener(saveModeListener);
        PowerStateSource powerStateSource2 = getPowerStateSource();
        Function1 thermalStateListener = (Function1<ThermalState, Unit>) state -> onThermalStateChanged(this, state);
        ((PowerStateMonitor) powerStateSource2).setThermalStateListener(thermalStateListener);
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.powerSource.getEventLogger();
    }

    public static final Unit onThermalStateChanged(SaveModeMonitor saveModeMonitor, ThermalState state) {
        saveModeMonitor.thermalState = state.name;
        // The thermal level goes into the first numeric slot and the other two stay 0. The name
        // and description fill the text slots.
        saveModeMonitor.powerSource.getEventLogger().track("sk_thermal_state", state.level, 0, 0, state.name, state.description, null);
        return Unit.INSTANCE;
    }

    public static final Unit onSaveModeChanged(SaveModeMonitor saveModeMonitor, boolean enabled) {
        String str = "save_mode_enabled";
        // Only the label differs between on and off, and all three numeric slots stay 0.
        if (!enabled) {
            str = "save_mode_disabled";
        }
        saveModeMonitor.powerSource.getEventLogger().track("sk_save_mode", 0, 0, 0, str, null, null);
        return Unit.INSTANCE;
    }
}
