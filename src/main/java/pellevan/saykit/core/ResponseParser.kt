/*
 * Turns an OkHttp response into parsed JSON and closes it in every case. For example, a 404
 * response throws NetworkError("HTTP 404").
 */
package pellevan.saykit.core

import com.google.gson.JsonParser
import okhttp3.Response
import pellevan.saykit.util.NetworkError

/**
 * Reads a response's body as JSON; an unsuccessful response is a NetworkError.
 */
internal object ResponseParser {
    fun parse(response: Response): Json = response.use {
        if (!it.isSuccessful) throw NetworkError("HTTP ${it.code}")
        JsonParser.parseString(it.body?.string().orEmpty())
    }
}
