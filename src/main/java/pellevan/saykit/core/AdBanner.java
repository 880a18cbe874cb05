/*
 * Adapts a native banner's flows to the AdViewHandle contract through default methods, so an
 * implementer supplies only getFlow, getFillFlow, getNoFillFlow and the unit id accessors.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.flow.Flow;

/**
 * An AdMob native banner: its unit, and the fills and failures of its later loads.
 */
public interface AdBanner extends AdViewHandle {
    String getAdUnitId();

    void setAdUnitId(String adUnitId);

    /** A flow that tells nothing. */
    Flow getFlow();

    Flow getFillFlow();

    Flow getNoFillFlow();

    /** Each fill is an impression. */
    @Override
    default Flow getImpressions() {
        // The impressions flow is the fill flow object itself, not a derived flow.
        return getFillFlow();
    }

    @Override
    default Flow getEmptyFlow() {
        return getFlow();
    }
}
