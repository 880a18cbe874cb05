package pellevan.saykit.core

/**
 * How a token request ended: the token, or the last error, after how many attempts.
 */
internal data class IntegrityTokenResult(
    val token: String? = null,
    val exception: Throwable? = null,
    val attempts: Int,
)
