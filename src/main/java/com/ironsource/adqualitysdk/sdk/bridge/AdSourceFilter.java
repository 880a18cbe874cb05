/*
 * Membership test of an app key in a fixed set; a null key always gives false, so the set is never
 * queried with null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Set;

/**
 * The app keys for which a network is switched off.
 */
final class AdSourceFilter {
    private final Set<String> appKeys;

    AdSourceFilter(Set<String> appKeys) {
        this.appKeys = appKeys;
    }

    boolean accepts(String appKey) {
        return appKey != null && appKeys.contains(appKey);
    }
}
