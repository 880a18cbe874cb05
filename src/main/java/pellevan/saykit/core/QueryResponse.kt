/*
 * Holds a response code and its answers, and toString prints them under the label Response.
 */
package pellevan.saykit.core

internal data class QueryResponse(val responseCode: ResponseCode, val answers: List<SKAdNetworkLatencyLoadHistory>) {
    override fun toString(): String = "Response(responseCode=$responseCode, answers=$answers)"
}
