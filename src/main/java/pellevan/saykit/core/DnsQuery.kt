/*
 * Sends one DNS A-record query for the domain over UDP to the given server and parses the single
 * reply, with no retry on a lost packet.
 */
package pellevan.saykit.core

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.time.Duration

internal class DnsQuery(
    private val timeoutMillis: Duration,
    private val resolver: DnsResolver,
    private val domain: String,
    private val dnsServer: String
) {
    suspend operator fun invoke(): QueryResponse {
        return DatagramSocket().use {
            // A zero timeout makes receive wait without limit.
            it.soTimeout = timeoutMillis.inWholeMilliseconds.toInt()

            val data = resolver.buildQuery(domain, DnsConstants.A)
            // 53 is the standard DNS port
            it.send(
                DatagramPacket(
                    data,
                    data.size,
                    InetAddress.getByName(dnsServer),
                    53
                )
            )
            // A reply longer than 4096 bytes is cut off, and the whole buffer is parsed rather
            // than only the received length.
            val buffer = ByteArray(4096)
            it.receive(DatagramPacket(buffer, 4096))

            return DnsResolver.parseResponse(buffer)
        }
    }
}
