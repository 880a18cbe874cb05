package pellevan.saykit.core;

/** What the game asks of a purchase beside the product (purchaseProduct's options). */
public abstract class ShopCommand {
}
