/*
 * Collects (hasVolume, volume) pairs from a flow; for each pair it logs both values and sends an
 * sk_volume event through the owner's services.
 */
package pellevan.saykit.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VolumeFlowCollector implements FlowCollector {

    public final ServiceForwarder owner;

    public VolumeFlowCollector(ServiceForwarder serviceForwarder) {
        this.owner = serviceForwarder;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Casts each element to a Pair; logVolume never suspends, so its Unit is returned directly
        // as the emit result.
        return logVolume((Pair) obj);
    }

    public Unit logVolume(Pair<Boolean, Integer> volumePair) {
        boolean hasVolume = volumePair.component1().booleanValue();
        int volume = volumePair.component2().intValue();

        owner.services.getLogger().debug("[VolumeTracker] hasVolume=" + hasVolume + " value=" + volume);
        // The boolean is sent as 1 or 0 and the volume as the second number, so (true, 7) tracks
        // sk_volume with 1 and 7.
        owner.services.getEventSender().track("sk_volume", hasVolume ? 1 : 0, volume, 0, null, null, null);

        return Unit.INSTANCE;
    }
}
