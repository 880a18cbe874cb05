package pellevan.saykit.core

import okhttp3.Request

/**
 * A JSON API request as PostJsonRequestTask sends it (the live updates' RequestConfig is another
 * type of the same name).
 */
internal class ApiRequestConfig(val request: Request)
