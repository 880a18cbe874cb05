package pellevan.saykit.core

/** The progress dialog's name of the SDK's dependencies, the hub. */
typealias SayKitContainer = AdServicesProvider
