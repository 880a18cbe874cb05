/*
 * Sorts sections by ascending getOrder; Integer.compare avoids the overflow that subtracting large
 * or negative orders could cause.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

/**
 * Orders sections as they were read.
 */
final class SectionComparator implements Comparator<ConfigSection> {
    @Override
    public int compare(ConfigSection first, ConfigSection second) {
        return Integer.compare(first.getOrder(), second.getOrder());
    }
}
