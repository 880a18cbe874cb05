/*
 * Extensions that empty a directory by recursively deleting its children, optionally only those
 * whose names match.
 */
package pellevan.saypromo.util

import java.io.File

fun File.deleteAllInnerFiles() {
    listFiles()?.forEach {
        it.deleteRecursively()
    }
}

fun File.deleteAllInnerFiles(predicate: (name: String) -> Boolean) {
    listFiles { _, name -> predicate(name) }?.forEach {
        it.deleteRecursively()
    }
}
