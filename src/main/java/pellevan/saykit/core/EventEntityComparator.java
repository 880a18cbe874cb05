/*
 * Orders EventEntity rows by their created value, earliest first.
 */
package pellevan.saykit.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import pellevan.saykit.feature.analytics.database.EventEntity;

public final class EventEntityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues places a null created value before any non-null one.
        return ComparisonsKt.compareValues(((EventEntity) obj).getCreated(), ((EventEntity) obj2).getCreated());
    }
}
