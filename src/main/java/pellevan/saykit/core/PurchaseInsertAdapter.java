/*
 * Binds one purchase record to the nine placeholders of an insert-or-replace statement for table
 * t7, using enum converters from the DAO passed in. Room calls createQuery for the SQL and bind
 * for each entity. bind's placeholder indexes follow the column list in that query, so the two
 * must change together.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase;

public final class PurchaseInsertAdapter extends EntityInsertAdapter<DbSayPayPurchase> {
    public final SayPayPurchaseDaoImpl database;

    public PurchaseInsertAdapter(SayPayPurchaseDaoImpl database) {
        this.database = database;
    }

    @Override
    public void bind(SQLiteStatement SQLiteStatement, DbSayPayPurchase entity) {
        DbSayPayPurchase dbSayPayPurchase = entity;
        SQLiteStatement statement = SQLiteStatement;
        statement.bindText(1, dbSayPayPurchase.getProductId());
        EnumLookup enumLookup = this.database.__productTypeConverter;
        BillingProductType product = dbSayPayPurchase.getProductType();
        enumLookup.getClass();
        Integer num = null;
        // A null product type, or a null value inside it, binds SQL NULL to placeholder 2;
        // otherwise its int value is stored.
        if (product != null) {
            num = product.value;
        }
        if (num == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, num.intValue());
        }
        PurchaseStateConverter stateConverter = this.database.__stateConverter;
        ConfirmationStatus status = dbSayPayPurchase.getState();
        stateConverter.getClass();
        // The converter turns the state into an int code; a null code binds NULL to placeholder 3.
        Integer statusCode = stateConverter.toValue(status);
        if (statusCode == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, statusCode.intValue());
        }
        statement.bindText(4, dbSayPayPurchase.getOrderId());
        // Only the payment id has a null branch here; the other text fields are bound directly
        // with bindText.
        String orderId = dbSayPayPurchase.getPaymentId();
        if (orderId == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, orderId);
        }
        statement.bindText(6, dbSayPayPurchase.getPurchaseToken());
        String purchaseType;
        // Origin is stored as text chosen by ordinal: 0 Payment, 1 WebShop, 2 Unknown. Any other
        // ordinal throws NoWhenBranchMatchedException, so a new origin constant needs a case here.
        switch (dbSayPayPurchase.getOrigin().ordinal()) {
            case 0:
                purchaseType = "Payment";
                break;
            case 1:
                purchaseType = "WebShop";
                break;
            case 2:
                purchaseType = "Unknown";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        statement.bindText(7, purchaseType);
        statement.bindText(8, dbSayPayPurchase.getCurrency());
        // Price is converted to double for the floating-point binding.
        statement.bindDouble(9, (double) dbSayPayPurchase.getPrice());
    }

    @Override
    public String createQuery() {
        // Placeholder n binds the nth listed column, so index 2 goes to c6 and index 3 to c2. OR
        // REPLACE replaces a row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `t7` (`c1`,`c6`,`c2`,`c3`,`c4`,`c5`,`c7`,`c8`,`c9`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
