/*
 * Reads the whole output into one array; input that is not gzip throws from GZIPInputStream.
 */
package pellevan.saypromo.common

import java.util.zip.GZIPInputStream

/** Unpacks gzip data in memory. */
class GzipDecompressor {
    fun decompressBytes(bytes: ByteArray): ByteArray = GZIPInputStream(bytes.inputStream()).use { it.readBytes() }
}
