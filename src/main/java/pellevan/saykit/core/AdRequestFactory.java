/*
 * Builds two records from a fullscreen ad's info: an AdContext and an AdCandidateExtra.
 * getUnitTypeName turns the unit type into a short label, and createRecord reuses it. Revenue is
 * stored as a long of revenue × 100000, rounded with Kotlin's roundToLong. A coefficient-scaled
 * copy is added only when the coefficient is present and differs from 1. Neither method keeps
 * state between calls.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public abstract class AdRequestFactory {
    /**
     * Checks subtypes in a fixed order, and floor labels carry the index, so floorIndex 2 gives
     * "floor_2". A null or unlisted unit type fails every check and throws
     * NoWhenBranchMatchedException.
     */
    public static final String getUnitTypeName(FullscreenAdInfo paramAdInfo3) {
        AdUnitType unitType = paramAdInfo3.unitType;
        if (unitType instanceof BaseAdUnitType) {
            return "base";
        }
        if (unitType instanceof PostAdUnitType) {
            return "post";
        }
        if (unitType instanceof PreBiddingPhase) {
            return "pre";
        }
        if (unitType instanceof FloorAdUnitType) {
            return "floor_" + paramAdInfo3.floorIndex;
        }
        if (unitType instanceof LiteTier) {
            return "lite";
        }
        if (!(unitType instanceof OfflineAdUnitType)) {
            throw new NoWhenBranchMatchedException();
        }
        return "offline";
    }

    public static final AdContext createRequest(FullscreenAdInfo paramAdInfo3, NetworkSettings paramNetworkSettings, Float paramFloat1, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, AdFillResult paramAdFillResult, List paramList, List paramList1, SkipPriority paramSkipPriority, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, Integer paramInteger4, Integer paramInteger5, boolean paramBoolean4, boolean paramBoolean5) {
        Number number;
        double d2;
        // d2 is the revenue times the network coefficient when both the settings and the
        // coefficient exist, and the raw revenue otherwise. It feeds only scaledRevenue.
        if (paramNetworkSettings != null && (number = paramNetworkSettings.getCoefficient()) != null) {
            d2 = paramAdInfo3.ad.getRevenue() * number.floatValue();
        } else {
            d2 = paramAdInfo3.ad.getRevenue();
        }
        String code = paramAdFillResult != null ? paramAdFillResult.code : null;
        // Scaled revenue is only reported when a coefficient other than 1 was applied.
        Number coefficient;
        Long scaledRevenue;
        if (paramNetworkSettings != null && (coefficient = paramNetworkSettings.getCoefficient()) != null && coefficient.floatValue() != 1.0F) {
            // Example: revenue 0.0012 with coefficient 0.5 gives d2 0.0006, and times 100000 that
            // rounds to 60.
            scaledRevenue = MathKt.roundToLong(d2 * 100000.0);
        } else {
            scaledRevenue = null;
        }
        AdRetryInfo adRetryInfo = paramAdInfo3.retryInfo;
        // Count, timestamp and entries are all null together when the ad has no retry info.
        Integer retryCount = adRetryInfo != null ? Integer.valueOf(adRetryInfo.count) : null;
        Long retryTimestamp = adRetryInfo != null ? Long.valueOf(adRetryInfo.timestamp) : null;
        ArrayList retryEntries = adRetryInfo != null ? adRetryInfo.entries : null;
        // Arguments are positional, and several slots are fixed null. The fill code is null when
        // no fill result was passed.
        return new AdContext(paramBoolean3, code, paramAdInfo3.position, paramAdInfo3.floor, paramAdInfo3.label, paramAdInfo3.floorIndex, null, paramList, null, paramAdInfo3.unitType, paramAdInfo3.floorCoefficient, paramAdInfo3.extraCoefficient, scaledRevenue, paramFloat1, paramBoolean1, paramList1, paramSkipPriority, paramInteger1, paramInteger2, paramInteger3, paramInteger4, paramInteger5, paramBoolean2, retryCount, retryTimestamp, retryEntries, paramBoolean4, null, paramBoolean5);
    }

    public static final AdCandidateExtra createRecord(FullscreenAdInfo paramAdInfo3, FullscreenAdType paramAdType2, NetworkSettings paramNetworkSettings, Float paramFloat) {
        // long_1 scales revenue by the network coefficient and long_2 by paramFloat. Each stays
        // null when its factor is absent or exactly 1.
        Long long_1 = null;
        Long long_2 = null;
        if (paramNetworkSettings != null) {
            Number number = paramNetworkSettings.getCoefficient();
            if (number != null && number.floatValue() != 1.0F) {
                long_1 = MathKt.roundToLong(paramAdInfo3.ad.getRevenue() * number.floatValue() * 100000.0);
            }
        }
        if (paramFloat != null && paramFloat.floatValue() != 1.0F) {
            long_2 = MathKt.roundToLong(paramAdInfo3.ad.getRevenue() * paramFloat.floatValue() * 100000.0);
        }
        // Example: revenue 0.0025 is stored as 250, and with a network coefficient of 1.2 long_1
        // becomes 300. Lowercasing with Locale.ROOT keeps the network name the same whatever the
        // device locale.
        return new AdCandidateExtra(MathKt.roundToLong(paramAdInfo3.ad.getRevenue() * 100000.0), paramAdInfo3.ad.getNetworkName().toLowerCase(Locale.ROOT), getUnitTypeName(paramAdInfo3), paramAdInfo3.ad.getNetwork().code, paramAdInfo3.floor, paramAdInfo3.floorCoefficient, paramAdType2.value, long_1, long_2);
    }
}
