/*
 * buildQuery and parseResponse share no state. One writes a whole query into fresh bytes; the
 * other walks a reply of that layout and steps over names with skipName, keeping only each
 * answer's type, TTL and data.
 */
package pellevan.saykit.core

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import kotlin.random.Random

/**
 * Builds DNS queries and reads their replies (RFC 1035 message format).
 */
internal class DnsResolver {
    /** One question for domain's records of type, recursion desired. */
    fun buildQuery(domain: String, type: Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).run {
            // Any id from 0 to 65535, which writeShort stores as two bytes.
            writeShort(Random.nextInt(0x10000))
            writeShort(0x0100)
            writeShort(1)
            repeat(3) { writeShort(0) }
            // A trailing dot is dropped, and each label goes out as a length byte followed by its
            // chars, with writeBytes keeping only each char's low byte: example.com gives 7
            // example 3 com.
            domain.trimEnd('.').split('.').forEach { label ->
                writeByte(label.length)
                writeBytes(label)
            }
            writeByte(0)
            writeShort(type)
            writeShort(1)
        }
        return bytes.toByteArray()
    }

    companion object {
        /** The reply's response code and answer records. */
        fun parseResponse(buffer: ByteArray): QueryResponse {
            val data = ByteBuffer.wrap(buffer)
            val flags = data.getShort(2).toInt()
            val questions = data.getShort(4).toInt()
            val answers = data.getShort(6).toInt()
            // The absolute reads above left the position at 0; 12 skips the header.
            data.position(12)
            repeat(questions) {
                skipName(data)
                data.position(data.position() + 4)
            }
            val records = List(answers) {
                skipName(data)
                val type = data.short.toInt() and 0xffff
                data.short
                val ttl = data.int
                // A reply shorter than its counts claim makes these reads throw instead of
                // yielding fewer records.
                val rdata = ByteArray(data.short.toInt() and 0xffff).also { data.get(it) }
                SKAdNetworkLatencyLoadHistory(type, ttl, rdata)
            }
            return QueryResponse(ResponseCode(flags and 0xf), records)
        }

        // A name is a run of labels ending in a zero byte, or a two-byte pointer to one.
        private fun skipName(data: ByteBuffer) {
            while (true) {
                val length = data.get().toInt() and 0xff
                if (length == 0) return
                // A length byte with the top two bits set, as in C0 0C, marks a two-byte pointer:
                // one more byte is skipped and the name ends.
                if (length >= 0xc0) {
                    data.get()
                    return
                }
                data.position(data.position() + length)
            }
        }
    }
}
