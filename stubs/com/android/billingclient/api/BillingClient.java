// Stand-in for Google Play Billing's client (com.android.billingclient): there is no Play Store here, so a purchase
// flow never takes a payment; the catalogue is read from the server stand-in, and only a test's own recordPurchase makes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers on its own thread, as the real client answers on another. The catalogue is the file
 * play/products.json on the server the app's meta-data pellevan.saykit.server_url names (a JSON
 * array, see ProductDetails); without it there are no products. A purchase flow ends with
 * USER_CANCELED. The purchases are the ones recordPurchase made, kept for the process.
 */
public final class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    /** purchase token to its JSON, and to its product type */
    private static final Map<String, JSONObject> purchases = new ConcurrentHashMap<>();
    private static final Map<String, String> purchaseTypes = new ConcurrentHashMap<>();
    private static final List<BillingClient> connected = new CopyOnWriteArrayList<>();
    private static int nextChangeAnswer = BillingResponseCode.OK;
    private static boolean payNextFlow;
    private static String lastOfferToken;
    private static int orders;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing-standin");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        connected.add(this);
        // Setup always succeeds here, with no Play service to bind to, and
        // onBillingServiceDisconnected is never called.
        executor.execute(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        connected.remove(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener answer) {
        executor.execute(() -> {
            if (!ready) {
                answer.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), List.of());
                return;
            }
            List<ProductDetails> found = new ArrayList<>();
            try {
                JSONArray catalogue = catalogue();
                for (QueryProductDetailsParams.Product product : params.products) {
                    for (int i = 0; i < catalogue.length(); i++) {
                        JSONObject entry = catalogue.getJSONObject(i);
                        if (entry.optString("productId").equals(product.productId)
                                && entry.optString("type", ProductType.INAPP).equals(product.productType)) {
                            found.add(new ProductDetails(entry));
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                answer.onProductDetailsResponse(result(BillingResponseCode.NETWORK_ERROR, String.valueOf(e)), List.of());
                return;
            }
            answer.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener answer) {
        executor.execute(() -> {
            if (!ready) {
                answer.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), List.of());
                return;
            }
            answer.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(params.productType));
        });
    }

    /**
     * Opens no payment screen: an owned in-app product is refused, any other flow ends USER_CANCELED,
     * unless a test's payNextFlow made it paid (a purchase recorded as by recordPurchase).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        ProductDetails product = params.products.get(0).productDetails;
        for (Purchase purchase : purchasesOf(product.getProductType())) {
            if (purchase.getProducts().contains(product.getProductId())) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "owned");
            }
        }
        boolean paid;
        synchronized (BillingClient.class) {
            paid = payNextFlow;
            payNextFlow = false;
            lastOfferToken = params.products.get(0).offerToken;
        }
        if (paid) {
            try {
                recordPurchase(product.getProductId(), product.getProductType());
            } catch (JSONException e) {
                return result(BillingResponseCode.ERROR, String.valueOf(e));
            }
            return result(BillingResponseCode.OK, "");
        }
        executor.execute(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "no payment can be made here"), null));
        return result(BillingResponseCode.OK, "");
    }

    /** Test hook: the next purchase flow is paid. */
    public static synchronized void payNextFlow() {
        payNextFlow = true;
    }

    /** Test hook: the offer token the last purchase flow was launched with (null without one). */
    public static synchronized String lastOfferToken() {
        return lastOfferToken;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        // There is no ready check, unlike the queries, so an acknowledge on an unconnected client
        // still goes through. Play Billing answers SERVICE_DISCONNECTED instead.
        executor.execute(() -> answer.onAcknowledgePurchaseResponse(change(params.purchaseToken, false)));
    }

    /** The user's billing country: the device locale's country, as no Play account is here. */
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener answer) {
        executor.execute(() -> {
            if (!ready) {
                answer.onBillingConfigResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
                return;
            }
            answer.onBillingConfigResponse(result(BillingResponseCode.OK, ""), new BillingConfig(Locale.getDefault().getCountry()));
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
        // As with acknowledge, readiness is not checked here, unlike Play Billing.
        executor.execute(() -> answer.onConsumeResponse(change(params.purchaseToken, true), params.purchaseToken));
    }

    /**
     * Test hook: a purchase of productId (type "inapp" or "subs") made now and paid, not yet
     * acknowledged; the connected clients' listeners are told of it, as of a purchase made elsewhere.
     */
    public static Purchase recordPurchase(String productId, String productType) throws JSONException {
        JSONObject json = new JSONObject();
        synchronized (BillingClient.class) {
            json.put("orderId", "GPA.0000-0000-0000-" + String.format(Locale.ROOT, "%05d", ++orders));
        }
        json.put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("quantity", 1)
                .put("acknowledged", false);
        for (BillingClient client : connected) json.put("packageName", client.context.getPackageName());
        purchaseTypes.put(json.getString("purchaseToken"), productType);
        purchases.put(json.getString("purchaseToken"), json);
        // The signature is empty here, whereas Play purchases are signed for the app's license
        // key.
        Purchase purchase = new Purchase(json.toString(), "");
        for (BillingClient client : connected) {
            client.executor.execute(() -> client.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), List.of(purchase)));
        }
        return purchase;
    }

    /** Test hook: the next acknowledge or consume fails with responseCode and changes nothing. */
    public static synchronized void failNextChange(int responseCode) {
        nextChangeAnswer = responseCode;
    }

    private static synchronized BillingResult change(String token, boolean consume) {
        if (nextChangeAnswer != BillingResponseCode.OK) {
            int code = nextChangeAnswer;
            nextChangeAnswer = BillingResponseCode.OK;
            return result(code, "failed");
        }
        JSONObject json = purchases.get(token);
        if (json == null) return result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase");
        if (consume) {
            purchases.remove(token);
        } else {
            try {
                json.put("acknowledged", true);
            } catch (JSONException e) {
                return result(BillingResponseCode.ERROR, String.valueOf(e));
            }
        }
        return result(BillingResponseCode.OK, "");
    }

    private static List<Purchase> purchasesOf(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : purchases.entrySet()) {
            if (!productType.equals(purchaseTypes.get(entry.getKey()))) continue;
            try {
                list.add(new Purchase(entry.getValue().toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    private JSONArray catalogue() throws IOException, JSONException {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        String base = metaData == null ? null : metaData.getString("pellevan.saykit.server_url");
        if (base == null) return new JSONArray();
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "play/products.json").openConnection();
        try {
            if (connection.getResponseCode() == 404) return new JSONArray();
            try (InputStream in = connection.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Builds with a null listener or without enablePendingPurchases, whereas Play
            // Billing's build throws IllegalArgumentException.
            return new BillingClient(context, listener);
        }
    }
}
