package pellevan.saykit.core;

import java.util.Comparator;

/** An order of waterfall entries. */
public interface BaseComparator extends Comparator<Object> {
}
