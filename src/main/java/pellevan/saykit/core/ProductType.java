/*
 * Two billing product types, each tagged with a string.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductType {
    InApp("InApp"),
    Subscription("Subscription");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(new ProductType[]{ProductType.InApp, ProductType.Subscription});
    /**
     * Each string equals its constant's name, for example InApp carries "InApp".
     */
    public final String value;

    ProductType(String value) {
        this.value = value;
    }
}
