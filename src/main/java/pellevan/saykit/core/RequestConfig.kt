package pellevan.saykit.core

/**
 * One live-update request: its kind and the server's raw answer, null when there was none.
 */
internal data class RequestConfig(
    val kind: String,
    val response: String?,
)
