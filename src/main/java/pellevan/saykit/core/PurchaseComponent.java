/*
 * Groups purchase dependencies: five DAOs for analytics, validation, requests, product info and
 * pending purchases, plus a logger, coroutine contexts, Gson, a DataStore and a key-value store.
 */
package pellevan.saykit.core;

import androidx.datastore.core.DataStore;

import com.google.gson.Gson;

import pellevan.saykit.feature.purchase.data.db.dao.BillingProductInfoDao;
import pellevan.saykit.feature.purchase.data.db.dao.PendingPurchaseDao;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseAnalyticsDao;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseValidationDao;

public interface PurchaseComponent {

    PurchaseAnalyticsDao getPurchaseAnalyticsDao();

    Logger getLogger();

    ConfigProvider getCoroutineContexts();

    Gson getGson();

    PurchaseValidationDao getPurchaseValidationDao();

    DataStore getDataStore();

    KeyValueStore getPrefs();

    PurchaseRequestDao getPurchaseRequestDao();

    BillingProductInfoDao getBillingProductInfoDao();

    PendingPurchaseDao getPendingPurchaseDao();
}
