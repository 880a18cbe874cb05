package pellevan.saykit.core

/**
 * What CrashTracker is built from; AdServicesProvider gives it.
 */
interface CrashTrackerDependencies : CrashTrackerServices
