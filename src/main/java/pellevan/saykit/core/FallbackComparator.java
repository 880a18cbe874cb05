/*
 * Comparator that breaks the ties of a base AdComparator by whether a candidate has a fallback.
 */
package pellevan.saykit.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FallbackComparator implements Comparator {
    public final AdComparator baseComparator;

    public FallbackComparator(AdComparator adComparator) {
        this.baseComparator = adComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The base order always wins; the fallback check runs only when the base comparator
        // reports a tie.
        int compare = this.baseComparator.compare(obj, obj2);
        if (compare != 0) {
            return compare;
        }
        // false sorts before true, so in ascending order a tied candidate without a fallback comes
        // before one that has a fallback.
        return ComparisonsKt.compareValues(((AdCandidate) obj).info.fallback != null, ((AdCandidate) obj2).info.fallback != null);
    }
}
