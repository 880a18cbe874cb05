package pellevan.saykit.core

/**
 * What a foreground timer reads: the clock, the app's foreground state and a scope, all taken
 * from its source.
 */
interface TimerDependencies
