package pellevan.saykit.core

/**
 * The floating button that opens the debug menu.
 */
interface DebugButtonHost
