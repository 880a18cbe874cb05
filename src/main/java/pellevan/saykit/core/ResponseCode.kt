package pellevan.saykit.core

/**
 * A DNS reply's response code (0 no error, 2 server failure, 3 no such name).
 */
internal data class ResponseCode(val value: Int)
