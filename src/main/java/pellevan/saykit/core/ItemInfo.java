/*
 * Declares an item's id, name, billing product type and parent origin.
 */
package pellevan.saykit.core;

public interface ItemInfo {

    String getId();

    String getName();

    BillingProductType getType();

    ItemOrigin getParent();
}
