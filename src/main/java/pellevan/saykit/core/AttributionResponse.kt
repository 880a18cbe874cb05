package pellevan.saykit.core

/**
 * The server's answer to an attribution request: retry asks again after that many seconds,
 * reloadConfig 1 asks for the config again, success 0 comes with an error.
 */
class AttributionResponse(
    val success: Int = 0,
    val retry: Int = 0,
    val reloadConfig: Int = 0,
    val error: String? = null,
)
