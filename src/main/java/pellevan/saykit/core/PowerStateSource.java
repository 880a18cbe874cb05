/*
 * Lets a caller subscribe to battery saver changes as a Boolean and to changes of the thermal
 * state.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the device's battery saver and thermal state to one listener each.
 */
public interface PowerStateSource {
    void setSaveModeListener(Function1<Boolean, Unit> listener);

    void setThermalStateListener(Function1<ThermalState, Unit> listener);
}
