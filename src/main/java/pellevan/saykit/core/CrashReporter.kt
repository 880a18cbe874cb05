package pellevan.saykit.core

/**
 * Takes the exceptions the SDK catches, for the crash reports.
 */
fun interface CrashReporter {
    fun report(throwable: Throwable)
}
