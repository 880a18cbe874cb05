package pellevan.saykit.util

/**
 * A request that reached no usable answer from the server.
 */
class NetworkError(message: String) : Exception(message)
