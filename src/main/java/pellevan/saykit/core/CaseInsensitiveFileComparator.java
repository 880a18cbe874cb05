/*
 * Orders files by the wrapped FileComparator and breaks its ties by comparing names lowercased
 * with Locale.ROOT.
 */
package pellevan.saykit.core;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CaseInsensitiveFileComparator implements Comparator {

    public final FileComparator delegate;

    public CaseInsensitiveFileComparator(FileComparator comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object file1, Object file2) {
        int compare = this.delegate.compare(file1, file2);
        if (compare != 0) {
            return compare;
        }

        // Both arguments must be File instances here. Example: "Notes.TXT" and "notes.txt" both
        // become "notes.txt" and compare equal; Locale.ROOT keeps the lowercasing the same
        // whatever the device locale.
        String file1LowerCased = ((File) file1).getName().toLowerCase(Locale.ROOT);
        String file2LowerCased = ((File) file2).getName().toLowerCase(Locale.ROOT);

        return ComparisonsKt.compareValues(file1LowerCased, file2LowerCased);
    }
}
