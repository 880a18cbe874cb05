/*
 * A shop command that pairs a currency type with a cost. equals, hashCode and toString all use
 * both fields, so two commands with the same currency and cost are interchangeable as map or set
 * keys.
 */
package pellevan.saykit.core;

public final class InvokePurchase extends ShopCommand {
    public final CurrencyType currencyType;
    public final int cost;

    public InvokePurchase(CurrencyType currencyType, int cost) {
        this.currencyType = currencyType;
        this.cost = cost;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvokePurchase)) return false;
        InvokePurchase that = (InvokePurchase) other;
        if (this.currencyType != that.currencyType) return false;
        return this.cost == that.cost;
    }

    @Override
    public final int hashCode() {
        // A null currencyType makes this throw; equals compares currencyType by reference rather
        // than with equals.
        int result = this.currencyType.hashCode();
        return result * 31 + Integer.hashCode(this.cost);
    }

    @Override
    public final String toString() {
        return "InvokePurchase(currencyType=" + this.currencyType + ", cost=" + this.cost + ")";
    }
}
