package pellevan.saykit.core

/**
 * The holder of the remote config in force, as the banner pipeline names it.
 * AppServices4.getRemoteConfigHolder() returns it.
 */
internal typealias RemoteConfigHolder = RuntimeConfigProvider
