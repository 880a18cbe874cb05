/*
 * The billing client's connection phase, kept in BillingApi's connectionState flow.
 */
package pellevan.saykit.core

enum class BillingConnectionState {
    Disconnected,
    Connecting,
    Connected,
}
