package pellevan.saykit.core

/**
 * Gives Play services' app set id (AppSetIdProvider).
 */
internal interface AppSetIdSource
