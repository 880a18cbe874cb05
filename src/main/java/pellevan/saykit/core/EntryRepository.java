package pellevan.saykit.core;

import java.io.File;
import java.util.List;

/**
 * The files that the storage screen's file and folder rows lead to (EntryDetailsViewModel).
 */
public interface EntryRepository {
    /**
     * A folder's files, or the file alone; nothing where the path does not exist.
     */
    List<File> entries(String path);
}
