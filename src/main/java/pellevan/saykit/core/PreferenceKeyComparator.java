/*
 * Orders preference map entries by key name in plain string order, so "b10" sorts before "b2".
 */
package pellevan.saykit.core;

import androidx.datastore.preferences.core.Preferences;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class PreferenceKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Preferences.Key) ((Map.Entry) t).getKey()).getName(), ((Preferences.Key) ((Map.Entry) t2).getKey()).getName());
    }
}
