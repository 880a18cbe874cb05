package pellevan.saykit.core

import java.io.IOException

/** A network failure: logged, but not worth an analytics error. */
fun Throwable.isIgnorable(): Boolean = this is IOException
