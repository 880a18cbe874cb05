/*
 * Maps an integer code to the BillingProductType whose value equals it, scanning entries in
 * declaration order. A null code or an unmatched code returns null, and if two entries share a
 * value, the first one wins.
 */
package pellevan.saykit.core;

import java.util.Iterator;

public final class EnumLookup {
    public static BillingProductType fromValue(Integer productType) {
        Iterator iterator = BillingProductType.entries.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int value = ((BillingProductType) element).value;
            if (productType != null && value == productType.intValue()) {
                return (BillingProductType) element;
            }
        }
        return null;
    }
}
