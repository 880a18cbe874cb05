/*
 * The two payment places a kept purchase can be marked with.
 */
package pellevan.saykit.core;

/** Where a kept purchase (CacheKey) was paid: at the store (Platform) or in the web shop (SayPay). */
public enum PurchasePlatform {
    Platform,
    SayPay
}
