/*
 * Orders fullscreen ad entries by a base comparator and breaks ties by whether extra is set.
 */
package pellevan.saykit.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OrderedComparator implements Comparator {
  public final BaseComparator base;

  public OrderedComparator(BaseComparator baseComparator) {
    this.base = baseComparator;
  }

  @Override // java.util.Comparator
  public final int compare(Object t, Object t2) {
    // On a tie, false sorts before true, so an entry with a null extra comes first; if both have
    // extra set or both have it null, the two stay equal.
    int compare = this.base.compare(t, t2);
    return compare != 0 ? compare : ComparisonsKt.compareValues(Boolean.valueOf(((FullscreenAdInfo) t).extra != null), Boolean.valueOf(((FullscreenAdInfo) t2).extra != null));
  }
}
