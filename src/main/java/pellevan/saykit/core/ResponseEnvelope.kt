package pellevan.saykit.core

/**
 * A server reply as Gson reads it through its type token.
 */
class ResponseEnvelope
