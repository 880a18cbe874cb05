/*
 * Two constants; their order fixes ordinal(), and name() returns exactly Soft or Hard.
 */
package pellevan.saykit.core;

/** The game's currencies, as the soft and hard income events tell them apart. */
public enum CurrencyType {
    Soft,
    Hard
}
