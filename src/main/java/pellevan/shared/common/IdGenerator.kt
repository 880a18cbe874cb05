/*
 * Makes random hexadecimal ids of any length by joining dash-free random UUIDs and cutting the
 * result.
 */
package pellevan.shared.common

import java.util.UUID

/**
 * Random ids made of the hex digits of random UUIDs.
 */
class IdGenerator {

    /**
     * An id of exactly length hex digits; more UUIDs are joined when one is too short.
     */
    fun generate(length: Int): String {
        val builder = StringBuilder(length)
        while (builder.length < length) {
            // Each UUID adds 32 hex digits. For example, length 40 takes two UUIDs (64 digits) and
            // keeps the first 40; length 0 skips the loop and gives "".
            builder.append(UUID.randomUUID().toString().replace("-", ""))
        }
        return builder.substring(0, length)
    }
}
