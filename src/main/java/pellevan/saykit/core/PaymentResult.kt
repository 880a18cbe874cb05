/*
 * Three outcomes are singletons, but PaymentResultFailed is a plain class, so each instance is
 * distinct and compares by identity.
 */
package pellevan.saykit.core

/** How the web-shop page says its payment ended (its "result"; PaymentResultMapper reads it). */
sealed interface PaymentResult

data object PaymentResultSuccess : PaymentResult

data object PaymentResultPending : PaymentResult

data object PaymentResultCanceled : PaymentResult

class PaymentResultFailed : PaymentResult
