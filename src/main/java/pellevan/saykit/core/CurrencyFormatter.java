package pellevan.saykit.core;

import android.icu.text.NumberFormat;
import android.icu.util.Currency;

import kotlin.Result;
import kotlin.ResultKt;

public final class CurrencyFormatter implements PriceFormatterProvider {

    /**
     * Formats a price into a formatted price string.
     *
     * @param price Price amount.
     * @param currencyCode ISO 4217 currency code of the price.
     *
     * @return The formatted currency string, or the price and the code joined by a space if formatting fails
     */
    public final String formatCurrency(final float price, final String currencyCode) {
        Object runCatching$default;
        try {
            Result.Companion companion = Result.Companion;
            // Uses the default locale, so the symbol position and separators vary by device.
            final NumberFormat instance = NumberFormat.getCurrencyInstance();
            instance.setCurrency(Currency.getInstance(currencyCode));
            runCatching$default = instance.format(Float.valueOf(price));
        }
        catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            runCatching$default = ResultKt.createFailure(t);
        }
        // Any thrown exception leads to the plain form. For example, 4.99 with "EUR" becomes "4.99
        // EUR" if formatting throws.
        final String formattedPrice = (String)((runCatching$default instanceof Result.Failure) ? null : runCatching$default);
        if (formattedPrice == null) {
            return price + " " + currencyCode;
        }
        return formattedPrice;
    }
}
