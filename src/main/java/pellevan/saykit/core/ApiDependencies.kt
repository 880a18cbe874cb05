/*
 * Both are functions, so each call asks the implementation anew.
 */
package pellevan.saykit.core

/**
 * What the JSON API sends through: the HTTP client and the body encoder.
 */
internal interface ApiDependencies {
    fun httpClient(): ApiHttpClient

    fun encoder(): BodyEncoder
}
