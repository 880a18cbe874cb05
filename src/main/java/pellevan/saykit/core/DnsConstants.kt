/*
 * Values for DnsResolver.buildQuery's type argument, written into the question unchanged.
 */
package pellevan.saykit.core

/**
 * DNS record types.
 */
internal object DnsConstants {
    const val A = 1
}
