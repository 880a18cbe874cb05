package pellevan.saykit.core

import java.io.File

/**
 * A file, resolved on first read.
 */
class DefaultFileHolder(val file: Lazy<File>) : FileHolder
