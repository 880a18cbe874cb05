/*
 * Nothing touches the crash SDK until the first report, log or setParam call; that call sets up
 * the default Firebase app and fetches the SDK. The billing overloads log their context line
 * before reporting, so the line travels with that report.
 */
package pellevan.saykit.core

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Hands errors to the crash reporting SDK as non-fatal reports: the SDK's own caught errors, and
 * the exceptions, log lines and keys that the host sends through the bridge.
 */
class ErrorReporter(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
        val logger: Logger
    }

    // The crash SDK attaches to the default Firebase app, so that is set up first.
    private val crashlytics: FirebaseCrashlytics by lazy {
        // getInstance needs the default app, so initialization comes first in the block.
        FirebaseApp.initializeApp(dependencies.context)
        FirebaseCrashlytics.getInstance()
    }

    fun report(throwable: Throwable) {
        // The error is logged locally first, so it still shows if the SDK setup throws.
        dependencies.logger.errorWithThrowable("[ErrorReporter][report]", throwable)
        crashlytics.recordException(throwable)
    }

    /** A billing step's error: the operation (and message, if any) as a line, then the error. */
    fun report(error: Throwable, operation: String, message: String?) {
        // ("consume", "timeout") logs "consume: timeout"; a null message logs just "consume".
        log(listOfNotNull(operation, message).joinToString(": "))
        report(error)
    }

    /** A billing step that failed without an exception (or with one): its method and operation, then the message. */
    fun report(message: String, method: String, operation: String, throwable: Throwable?) {
        // ("no item", "buy", "query") logs "buy, query: no item".
        log("$method, $operation: $message")
        if (throwable != null) report(throwable)
    }

    /** A line kept with the next report. A null message logs nothing. */
    fun log(message: String?) {
        if (message != null) crashlytics.log(message)
    }

    /** A key-value pair kept with every later report. A null key sets nothing; a null value is kept as "". */
    fun setParam(key: String?, value: String?) {
        if (key != null) crashlytics.setCustomKey(key, value ?: "")
    }
}
