/*
 * Describes a loaded banner as the loading and display code see it: the View to attach, its type
 * and ad, and load metadata set after loading (floor values, extra-load flag, impression id, load
 * time). The event flows default to empty, so a handle reports nothing unless it overrides them.
 * Creative id and score are read through getAd, and destroy releases the banner.
 */
package pellevan.saykit.core;

import android.view.View;

import kotlin.time.Duration;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A loaded banner: the view that shows it, its ad, the floor it was loaded at, its clicks and paid
 * impressions, and its release.
 */
public interface AdViewHandle {
    View getView();

    BannerType getType();

    AdInfo getAd();

    Float getFloor();

    /**
     * The floor, floor index and coefficient have setters, so they can be recorded after the
     * handle exists.
     */
    void setFloor(Float floor);

    Integer getFloorIndex();

    void setFloorIndex(Integer floorIndex);

    Float getFloorCoefficient();

    void setFloorCoefficient(Float floorCoefficient);

    /** Whether it was loaded while the store held a banner of both kinds. */
    boolean isExtraLoad();

    void setExtraLoad(boolean extraLoad);

    void destroy();

    /** The paid impressions, one item each. */
    default Flow getImpressions() {
        // By default a handle without impression reporting gives a flow that completes at once
        // with no items.
        return FlowKt.emptyFlow();
    }

    default Flow getClicks() {
        return FlowKt.emptyFlow();
    }

    default Flow getEmptyFlow() {
        return FlowKt.emptyFlow();
    }

    default String getPlacement() {
        // Placement defaults to null and setPlacement to a no-op, so a handle must override both
        // to keep a placement.
        return null;
    }

    default void setPlacement(String placement) {
    }

    /** The id the request carried for the impression (banner_imp_cd_id), or null. */
    String getImpressionId();

    void setImpressionId(String impressionId);

    /** How long the load took. */
    Duration getLoadTime();

    void setLoadTime(Duration loadTime);

    /** The mediation waterfall of the load, when the network reports one. */
    default Object getWaterfall() {
        return null;
    }

    default String getCreativeId() {
        // Delegates to the ad, so the creative id follows whatever getAd returns.
        return getAd().getCreativeId();
    }

    /** The revenue the network reported for one impression; negative when it does not know it. */
    default double rawScore() {
        // For an AdmobAdData ad this is 0.0 until reportRevenue sets a paid value.
        return getAd().getRevenue();
    }
}
