/*
 * A plain record of one DNS answer.
 */
package pellevan.saykit.core

/**
 * One answer record of a DNS reply: its type, time to live in seconds and data (an A record's
 * four address bytes).
 */
internal class SKAdNetworkLatencyLoadHistory(val type: Int, val ttl: Int, val data: ByteArray) {
    /**
     * Each byte is masked with 0xff so it prints as 0 to 255; for example, byte -64 prints as 192.
     */
    override fun toString(): String = "Answer(type=$type, ttl=$ttl, data=${data.joinToString(".") { (it.toInt() and 0xff).toString() }})"
}
