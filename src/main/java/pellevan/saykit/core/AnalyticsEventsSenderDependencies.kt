/*
 * The sender's logger, contexts, OkHttp client and server URLs.
 */
package pellevan.saykit.core

import okhttp3.OkHttpClient

interface AnalyticsEventsSenderDependencies {
    val logger: Logger
    val coroutineContexts: ConfigProvider
    val okHttpClient: OkHttpClient
    val serverUrls: ServerUrls
}
