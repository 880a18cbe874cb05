/*
 * The three origin values a web-shop purchase can carry.
 */
package pellevan.saykit.core;

/** How a web-shop purchase was paid; stored by name. */
public enum PurchaseOrigin {
    Payment,
    WebShop,
    Unknown
}
