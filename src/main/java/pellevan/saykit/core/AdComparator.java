package pellevan.saykit.core;

import java.util.Comparator;

/** An order of ad candidates. */
public interface AdComparator extends Comparator<Object> {
}
