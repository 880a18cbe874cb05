/*
 * The three product kinds that a purchase handed to the game can have.
 */
package pellevan.saykit.core;

/** What a purchase the game is told of sells: the product types as the game's purchase answers name them. */
public enum ProductKind {
    Consumable,
    NonConsumable,
    Subscription
}
