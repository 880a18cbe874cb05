package pellevan.saykit.core

/**
 * One mediation's init settings from the config's "init" object, kept as the server sends them;
 * each mediation reads its own keys.
 */
class MediationItem : LinkedHashMap<String, Any?>()
