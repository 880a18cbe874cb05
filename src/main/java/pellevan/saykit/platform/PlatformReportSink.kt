package pellevan.saykit.platform

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pellevan.saykit.core.ReportSink

/**
 * The crash reports' sink: Firebase Crashlytics, which takes the user id the reports carry.
 */
class PlatformReportSink(@JvmField val analytics: FirebaseCrashlytics) : ReportSink
