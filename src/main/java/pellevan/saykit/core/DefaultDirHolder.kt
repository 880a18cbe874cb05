package pellevan.saykit.core

import java.io.File

/**
 * A directory, resolved (and made) on first read.
 */
class DefaultDirHolder(val dir: Lazy<File>) : DirHolder
