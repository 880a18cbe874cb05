package pellevan.shared.common

import java.security.MessageDigest

/**
 * MD5 hashes of text.
 */
class Md5Generator {

    /**
     * The MD5 of the UTF-8 bytes of value, as 32 lowercase hex digits.
     */
    fun generate(value: String): String =
        MessageDigest.getInstance("MD5")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { "%02x".format(it) }
}
