package pellevan.saykit.core

/** The holder of the remote config in force, as the banner pipeline names it. */
internal typealias RemoteConfigHolder = RuntimeConfigProvider
