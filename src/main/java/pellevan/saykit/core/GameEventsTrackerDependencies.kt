/*
 * The two services GameEventsTracker reads through delegation: event logger and system info.
 */
package pellevan.saykit.core

import pellevan.shared.platform.SystemInfo

interface GameEventsTrackerDependencies {
    val eventLogger: EventLogger
    val systemInfo: SystemInfo
}
