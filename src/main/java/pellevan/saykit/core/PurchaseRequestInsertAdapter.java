/*
 * Room insert adapter that writes a DbPurchaseRequest into table t5, replacing any row with a
 * conflicting key. bind fills the eight placeholders in createQuery's column order: id to c1,
 * duration to c6, state to c7, product type to c2, product id to c3, order id to c4, purchase
 * token to c5 and developer payload to c8.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.time.Duration;

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest;

public final class PurchaseRequestInsertAdapter
  extends EntityInsertAdapter<DbPurchaseRequest> {
  @Override
  public void bind(SQLiteStatement statement, DbPurchaseRequest entity) {
    statement.bindText(1, entity.getId());
    // A null duration binds SQL NULL. Otherwise the unboxed duration goes through
    // getInWholeMilliseconds and binds as a long.
    Object duration = DurationJvm.box(entity.getDuration());
    Long durationMillis = (duration != null) ? Long.valueOf(DurationJvm.getInWholeMilliseconds(DurationJvm.unbox(duration))) : null;
    if (durationMillis == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, durationMillis);
    }
    // toColumn may return null, in which case c7 gets NULL instead of an integer.
    Integer state = PurchaseConverters.toColumn(entity.getState());
    if (state == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, state.intValue());
    }
    BillingProductType billingProductType = entity.getProductType();
    // Stores the product type's value field, or NULL when the entity has no product type.
    Integer productType = (billingProductType != null) ? billingProductType.value : null;
    if (productType == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, productType.intValue());
    }
    String productId = entity.getProductId();
    if (productId == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, productId);
    }
    String orderId = entity.getOrderId();
    if (orderId == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, orderId);
    }
    String purchaseToken = entity.getPurchaseToken();
    if (purchaseToken == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, purchaseToken);
    }
    String payload = entity.getDeveloperPayload();
    if (payload == null) {
      statement.bindNull(8);
      // Returning here keeps the text bind below from overwriting the NULL just bound.
      return;
    }
    statement.bindText(8, payload);
  }

  public PurchaseRequestInsertAdapter(PurchaseRequestDaoImpl dao) {}

  @Override
  public String createQuery() {
    // The column list fixes the placeholder order, so bind's indexes must stay in step with it.
    return "INSERT OR REPLACE INTO `t5` (`c1`,`c6`,`c7`,`c2`,`c3`,`c4`,`c5`,`c8`) VALUES (?,?,?,?,?,?,?,?)";
  }
}
