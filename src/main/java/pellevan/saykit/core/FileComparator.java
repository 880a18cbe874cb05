package pellevan.saykit.core;

import java.util.Comparator;

/**
 * An ordering of files, which CaseInsensitiveFileComparator breaks ties of by name.
 */
public interface FileComparator extends Comparator {
}
