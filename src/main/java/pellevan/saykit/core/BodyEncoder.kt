/*
 * Serializes an OkHttp request body into memory and returns it as gzip bytes.
 */
package pellevan.saykit.core

import java.util.zip.GZIPOutputStream
import okhttp3.RequestBody
import okio.Buffer

/**
 * Compresses a request body with gzip.
 */
internal class BodyEncoder {
    fun encode(body: RequestBody): ByteArray {
        val buffer = Buffer()
        body.writeTo(buffer)
        // use closes the gzip stream, which writes its trailer, before the output buffer is read.
        return Buffer().also { out -> GZIPOutputStream(out.outputStream()).use { it.write(buffer.readByteArray()) } }.readByteArray()
    }
}
