/*
 * A Java enum with the same two names as PaymentPlatform.
 */
package pellevan.saykit.core;

/** Where a purchase the game is told of was paid: at the store (Platform) or in the web shop (SayPay). */
public enum PaymentSource {
    Platform,
    SayPay
}
