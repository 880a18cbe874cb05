package pellevan.saykit.core

/**
 * The crash capture that the SDK starts with the process: see CrashTracker.
 */
internal interface CrashComponent
