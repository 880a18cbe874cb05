package pellevan.saykit.core;

/**
 * Gives purchase code its order source and product storage.
 */
public interface PurchaseDependencies2 {
    SayPayPurchases getOrders();

    PurchaseStorage getProducts();
}
