/*
 * Executes a call with no JSON body to a fixed URL through the validator's httpCall, logging under
 * the given tag.
 */
package pellevan.saykit.core

import okhttp3.HttpUrl

internal class HttpUrlRequest(
    private val validator: BillingValidator,
    private val url: HttpUrl,
    private val tag: String
) {
    suspend fun send() = validator.dependencies.httpCall.execute(
        url = url,
        logTag = tag,
        jsonBody = null
    )
}
