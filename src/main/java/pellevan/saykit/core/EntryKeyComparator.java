/*
 * Orders Map entries by String key using compareValues, which puts null keys first; a non-String
 * key throws ClassCastException.
 */
package pellevan.saykit.core;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object entry, Object entry2) {
        return ComparisonsKt.compareValues((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry2).getKey());
    }
}
