/*
 * Two getters for a price's text and currency, which ItemPrice answers from its fields.
 */
package pellevan.saykit.core;

/** The price a billing item (or an offer of it) sells at: its text for the player and its currency. */
public interface ItemOrigin {
    String getPriceString();

    String getCurrencyCode();
}
