/*
 * Orders FullscreenAdInfo entries by their timestamp field, oldest first.
 */
package pellevan.saykit.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByTimestampComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both objects must be FullscreenAdInfo, or the casts throw ClassCastException.
        return ComparisonsKt.compareValues(Long.valueOf(((FullscreenAdInfo) obj).timestamp), Long.valueOf(((FullscreenAdInfo) obj2).timestamp));
    }
}
