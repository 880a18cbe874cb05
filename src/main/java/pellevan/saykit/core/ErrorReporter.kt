package pellevan.saykit.core

// SHIM (not committed): stands for the crash developer's ErrorReporter
class ErrorReporter(private val logger: Logger) {
    fun report(throwable: Throwable) = logger.errorWithThrowable("[ErrorReporter][report]", throwable)
}
