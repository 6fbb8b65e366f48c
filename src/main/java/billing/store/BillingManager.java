/*
 * Connects in-app billing to a game server. A server catalog of items and subscriptions supplies
 * product ids to the billing facade. Completed store purchases go to the server over the Pomelo
 * bridge, and server replies are turned into paid-order and granted-item lists for the ad manager.
 * Purchases awaiting acknowledgement sit in a map that is written to a file on pause, read back on
 * resume and resubmitted after each catalog. Consumed order ids persist in another file, and owned
 * items with expiry times trigger a fresh purchase query once they lapse. attach must run first so
 * the facade is initialized and bus events arrive.
 */
package billing.store;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.ads.AdManagerImpl;

import app.adjust.AdjustTracker;
import app.revenue.RevenueTracker;
import app.util.AppHelper;
import analytics.EventTracker;
import analytics.Logger;
import stats.AdRevenueStore;
import billing.BillingFacade;
import billing.BillingGlobals;
import billing.BillingListener;
import config.SessionManager;
import pomelo.ads.PomeloBridge;
import text.StringDecoder;
import events.EventBus;
import events.EventListener;
import requests.OrderRequest;
import requests.ConsumedOrderRequest;
import requests.SubscriptionRequest;
import requests.ProductsRequest;
import requests.PurchaseRequest;
import responses.ConsumeListResponse;
import responses.ItemListResponse;
import shop.CatalogResponse;
import protocol.Reply;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.JsonMapper;
import com.unity3d.sdk.core.SdkState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Created on first use through getInstance. It receives callbacks from the billing facade through
 * BillingListener and receives bus events through EventListener.
 */
public class BillingManager implements BillingListener, EventListener {
    private static BillingManager INSTANCE;
    private static String TAG = "";

    static {
        // The log tag is resolved once when the class loads and is shared by every log call below.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Holds the last catalog payload whose response code was 0 and whose data was non-null. It
     * stays null until then, and while it is null findItemId returns -1 and onRestoreComplete does
     * nothing.
     */
    private CatalogResponse.Payload catalog;

    private final boolean enabled = false;
    /**
     * Maps a key read from the purchase JSON to the details sent to the server. Entries leave the
     * map on status 3 replies, just before resubmission in flushPendingPurchases, and after being
     * saved on pause.
     */
    final Map<String, PurchaseRequest.Details> pendingPurchases = new HashMap<String, PurchaseRequest.Details>();
    /**
     * Owned items that were not yet expired when remembered. removeExpiredItems prunes them when
     * event 8 arrives.
     */
    private final List<ItemListResponse.OwnedItem> expiringItems = new LinkedList<ItemListResponse.OwnedItem>();
    /**
     * Holds the latest owned item per product id from granted-item lists. A later entry for the
     * same product replaces the earlier one.
     */
    private final Map<String, ItemListResponse.OwnedItem> itemsById = new HashMap<String, ItemListResponse.OwnedItem>();

    /**
     * Builds purchase details, records them in pendingPurchases under the purchase key before
     * sending, and passes that key to the callback. A purchase whose request is never acknowledged
     * therefore stays available for flushPendingPurchases or for saving on pause.
     */
    private void submitPurchase(String purchaseJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);

        try {
            PurchaseRequest.Details details = new PurchaseRequest.Details();
            details.purchaseJson = purchaseJson;
            details.signature = signature;
            details.packageName = AppRuntime.getContext().getPackageName();

            String key = null;
            try {
                JSONObject obj = new JSONObject(purchaseJson);
                // optString yields an empty string when the field is absent, and then no pending
                // entry is made.
                key = obj.optString(StringDecoder.decode(new byte[]{}, ""), "");
                String price = obj.optString(StringDecoder.decode(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(price)) {
                    // prices are given in micros
                    details.price = BillingFacade.getPriceAmountMicros(price) / 1000000.0;
                    details.currency = BillingFacade.getPriceCurrencyCode(price);
                }
                if (!TextUtils.isEmpty(key)) {
                    pendingPurchases.put(key, details);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PurchaseRequest request = new PurchaseRequest();
            request.details = details;
            // The second counter is bumped only when the bridge reports that the request was sent.
            if (PomeloBridge.getInstance().sendRequest(StringDecoder.decode(new byte[]{}, ""), request, new RemoveKeyOnSuccessCallback(this, key))) {
                EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the catalog reply with Gson. A nonzero code logs the message and keeps the previous
     * catalog. The product id arrays run parallel to the catalog lists, so if the second of three
     * items has no details, a length-3 array has null at index 1.
     */
    final void handleCatalog(String responseJson) {
        CatalogResponse response = JsonMapper.gson().fromJson(responseJson, CatalogResponse.class);
        if (response.code != 0) {
            Log.e(TAG, response.message);
            return;
        }
        if (response.data == null) {
            return;
        }
        catalog = (CatalogResponse.Payload) response.data;
        List<CatalogResponse.Item> items = catalog.items;
        List<CatalogResponse.Item> subscriptions = catalog.subscriptions;
        String[] cachedItemIds = null;
        if (items != null && items.size() > 0) {
            cachedItemIds = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).details != null) {
                    cachedItemIds[i] = items.get(i).details.productId;
                }
            }
        }
        String[] cachedSubscriptionIds = null;
        if (subscriptions != null && subscriptions.size() > 0) {
            cachedSubscriptionIds = new String[subscriptions.size()];
            for (int i = 0; i < subscriptions.size(); i++) {
                if (subscriptions.get(i).details != null) {
                    cachedSubscriptionIds[i] = subscriptions.get(i).details.productId;
                }
            }
        }
        // The uid and SKUs are pushed only when at least one list was non-empty. Both null arrays
        // skip this step but still query and flush below.
        if (cachedItemIds != null || cachedSubscriptionIds != null) {
            BillingFacade.setUid("" + SessionManager.getInstance().getUid());
            BillingFacade.setSkus(cachedItemIds, cachedSubscriptionIds);
        }
        // Purchases are queried first and pending purchases are then resubmitted now that the
        // catalog is known.
        BillingFacade.queryPurchases();
        flushPendingPurchases();
    }

    /**
     * Handles a subscription purchase JSON. If the product is already owned and not yet expired by
     * server time, the item is remembered again, so it is appended to expiringItems once more, and
     * no server request is made. Otherwise a SubscriptionRequest goes out carrying the purchase
     * JSON and facade pricing.
     */
    private void handleItemRequest(String purchaseJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + purchaseJson);

        String productId = null;
        try {
            JSONObject obj = new JSONObject(purchaseJson);
            productId = obj.getString(StringDecoder.decode(new byte[]{}, ""));
            if (itemsById != null && !itemsById.isEmpty()) {
                ItemListResponse.OwnedItem ownedItem = itemsById.get(productId);
                // an owned item that has not expired yet is only remembered again
                if (ownedItem != null && ownedItem.expireTime >= ServerClock.getInstance().getServerTime()) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    rememberItem(ownedItem);
                    return;
                }
            }
        } catch (Exception e) {
            // A malformed JSON leaves productId null, so the request below is sent without price
            // or currency.
            e.printStackTrace();
        }

        EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
        SubscriptionRequest.Details details = new SubscriptionRequest.Details();
        if (!TextUtils.isEmpty(productId)) {
            // Here the product id is the facade lookup key; 1500000 micros gives 1.5.
            details.price = BillingFacade.getPriceAmountMicros(productId) / 1000000.0;
            details.currency = BillingFacade.getPriceCurrencyCode(productId);
        }
        subscriptionRequest.details = details;
        details.purchaseJson = purchaseJson;

        // StatusCallback receives the reply, and the counter is bumped only if the send succeeded.
        if (PomeloBridge.getInstance().sendRequest(StringDecoder.decode(new byte[]{}, ""), subscriptionRequest, new StatusCallback(this))) {
            EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * A reply takes one of two shapes, either a list of entries or a single status with the echoed
     * query. Status 1 entries become OrderRecords unless already consumed, and status 3 entries
     * drop their purchase from pendingPurchases. The ad manager receives the order list even when
     * it is empty.
     */
    private void handleConsumeList(String orderListJson) {
        ConsumeListResponse consumeListResponse = JsonMapper.gson().fromJson(orderListJson, ConsumeListResponse.class);
        if (consumeListResponse.entries != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            HashSet<String> consumedSet = loadConsumedIds();

            List<OrderRecord> orders = new LinkedList<OrderRecord>();
            for (ConsumeListResponse.Entry entry : consumeListResponse.entries) {
                if (entry.status == 1) {
                    // entry.id is turned into a string because consumeItem stores ids as strings.
                    // An id seen here was already consumed, so it is reported and left out of the
                    // orders.
                    if (consumedSet.contains(entry.id + "")) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.id);
                        AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + entry.id);
                        continue;
                    }
                    OrderRecord record = new OrderRecord();
                    record.id = entry.productId;
                    record.orderId = entry.id + "";
                    record.purchaseToken = entry.purchaseToken;
                    record.receipt = entry.receipt;
                    try {
                        // The order JSON is re-serialized and Base64-encoded without line breaks.
                        // If parsing fails, the record is still added, with no developer payload.
                        String coderStr = android.util.Base64.encodeToString(new JSONObject(entry.orderJson).toString().getBytes(), Base64.NO_WRAP);
                        record.developerPayload = coderStr;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orders.add(record);
                } else if (entry.status == 3) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    try {
                        // The key is read from a nested object of the order JSON, matching the key
                        // submitPurchase used for pendingPurchases.
                        String orderId = new JSONObject(entry.orderJson).getJSONObject(StringDecoder.decode(new byte[]{}, "")).optString(StringDecoder.decode(new byte[]{}, ""));
                        if (pendingPurchases != null) {
                            pendingPurchases.remove(orderId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdManagerImpl.getInstance().onPaidOrders(orders);
        } else {
            // Without entries, only status 3 has an effect: the key inside the echoed purchase
            // JSON is removed from pendingPurchases. Any other status is only logged.
            if (consumeListResponse.status == 3) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                try {
                    JSONObject obj = new JSONObject(consumeListResponse.query.details.purchaseJson);
                    String orderId = obj.optString(StringDecoder.decode(new byte[]{}, ""));
                    if (pendingPurchases != null) {
                        pendingPurchases.remove(orderId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + consumeListResponse.status);
            }
        }
    }

    /**
     * Reports a store purchase to Adjust and the revenue store with facade pricing for the first
     * SKU. It returns early on a null purchase, an empty SKU or an empty SKU list. Each report
     * sits in its own try block, so a failure in one does not stop the other.
     */
    private void reportPurchase(Purchase purchase, String type, String skuId) {
        if (purchase == null) {
            return;
        }
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        if (purchase.getSkus().isEmpty()) {
            return;
        }
        String reportType = StringDecoder.decode(new byte[]{}, "");
        // The type decides which of two event names is reported.
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
            reportType = StringDecoder.decode(new byte[]{}, "");
        }
        double price = BillingFacade.getPriceAmountMicros(skuId) / 1000000.0;
        String currency = BillingFacade.getPriceCurrencyCode(skuId);
        String orderId = purchase.getOrderId();
        try {
            AdjustTracker.trackEventByName(reportType, price, currency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The revenue line joins the formatted price, a separator, the currency, another
            // separator and the raw micros amount. It needs BillingGlobals.currentActivity to be
            // set, and any exception is caught below.
            AdRevenueStore.reportRevenue(BillingGlobals.currentActivity.getApplicationContext(), reportType,
                    new StringBuilder().append(BillingFacade.getPrice(skuId)).append(StringDecoder.decode(new byte[]{}, "")).append(currency)
                    .append(StringDecoder.decode(new byte[]{}, "")).append(BillingFacade.getPriceAmountMicros(skuId)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the purchases saved on pause back into the map, and file values overwrite keys
     * already present. A missing file or bad JSON is silently ignored.
     */
    private void restorePendingPurchases() {
        try {
            String recordedJson = AppHelper.readFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(recordedJson)) {
                HashMap recorded = (HashMap) JsonMapper.gson().fromJson(recordedJson, new MapTypeToken(this).getType());
                if (recorded != null && !recorded.isEmpty()) {
                    pendingPurchases.putAll(recorded);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns each owned entry into a PurchaseInfo with a Base64 developer payload, indexes it by
     * product id, and remembers it for expiry tracking. The full list then goes to the ad manager,
     * and a null reply or a reply without entries returns early.
     */
    private void handleGrantedItems(String itemListJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        ItemListResponse itemListResponse = JsonMapper.gson().fromJson(itemListJson, ItemListResponse.class);
        if (itemListResponse == null || itemListResponse.entries == null) {
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        List<PurchaseInfo> purchaseList = new LinkedList<PurchaseInfo>();
        for (ItemListResponse.OwnedItem ownedItem : itemListResponse.entries) {
            PurchaseInfo product = new PurchaseInfo();
            product.id = ownedItem.productId;
            product.orderId = ownedItem.id + "";
            product.purchaseToken = ownedItem.purchaseToken;
            product.expireTime = ownedItem.expireTime;
            product.receipt = ownedItem.receipt;
            try {
                String coderStr = android.util.Base64.encodeToString(new JSONObject(ownedItem.orderJson).toString().getBytes(), Base64.NO_WRAP);
                product.developerPayload = coderStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseList.add(product);
            itemsById.put(ownedItem.productId, ownedItem);
            rememberItem(ownedItem);
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdManagerImpl.getInstance().onGrantedItems(purchaseList);
    }

    /**
     * Drops items whose expiry is before the current server time. It queries purchases once if any
     * were dropped, so with expiries 100 and 200 at server time 150, the first is removed and a
     * single query follows.
     */
    private void removeExpiredItems() {
        try {
            if (expiringItems.size() <= 0) {
                return;
            }
            boolean invalid = false;
            for (Iterator<ItemListResponse.OwnedItem> iter = expiringItems.iterator(); iter.hasNext(); ) {
                ItemListResponse.OwnedItem ownedItem = iter.next();
                if (ownedItem.expireTime < ServerClock.getInstance().getServerTime()) {
                    invalid = true;
                    iter.remove();
                }
            }
            if (invalid) {
                BillingFacade.queryPurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates over a copy because submitPurchase puts the same key back into pendingPurchases.
     * Iterating the live map while it changes would throw ConcurrentModificationException. Each
     * key is removed from the live map before resubmission, so only the new entry remains.
     */
    private void flushPendingPurchases() {
        if (pendingPurchases == null || pendingPurchases.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, PurchaseRequest.Details>> it = (new HashMap<String, PurchaseRequest.Details>(pendingPurchases)).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PurchaseRequest.Details> entry = it.next();
            pendingPurchases.remove(entry.getKey());
            PurchaseRequest.Details details = entry.getValue();
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            submitPurchase(details.purchaseJson, details.signature);
            // This removes the entry from the copy only.
            it.remove();
        }
    }

    /**
     * Returns an empty set when the file is missing, the JSON is null or reading fails, so callers
     * can check and add without null tests.
     */
    private HashSet<String> loadConsumedIds() {
        try {
            String temp = AppHelper.readFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> ids = JsonMapper.gson().fromJson(temp, new SetTypeToken(this).getType());
            if (ids == null) {
                return new HashSet<String>();
            }
            return ids;
        } catch (Exception e) {
            return new HashSet<String>();
        }
    }

    /**
     * Writes the map to a file and then clears it, so the entries live only in the file until
     * onResume restores them. With an empty map Gson still writes an empty JSON object, which
     * overwrites the file. A failed write skips the clear.
     */
    private void savePendingPurchases() {
        try {
            if (pendingPurchases != null) {
                String pendingJson = JsonMapper.gson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(pendingJson)) {
                    AppHelper.writeFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), pendingJson, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static BillingManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BillingManager();
        }
        return INSTANCE;
    }

    /**
     * Code 37 starts a product-details query, and other codes are ignored.
     */
    private void handleEventCode(int code) {
        switch (code) {
            case 37:
                queryProductDetails();
                break;
        }
    }

    /**
     * Requests details for two fixed product ids, and ShopListCallback handles the reply.
     */
    private void queryProductDetails() {
        ProductsRequest request = new ProductsRequest();
        List<String> productIds = new LinkedList<String>();
        productIds.add(StringDecoder.decode(new byte[]{}, ""));
        productIds.add(StringDecoder.decode(new byte[]{}, ""));
        request.productIds = productIds;
        PomeloBridge.getInstance().sendRequest(StringDecoder.decode(new byte[]{}, ""), request, new ShopListCallback(this));
    }

    /**
     * Parses the id as a long and records it in the consumed file before sending the consume
     * request. "12345" is stored and sent as 12345, while "abc" leaves -1, logs an error and
     * records nothing. When checkAvailable is false, an id already recorded is sent again.
     */
    private void consumeItem(String id, boolean checkAvailable) {
        HashSet<String> consumedIds = loadConsumedIds();
        // ids already recorded as consumed are skipped when asked to check
        if (checkAvailable) {
            if (consumedIds.contains(id)) {
                return;
            }
        }

        long longId = -1L;
        try {
            longId = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (longId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        consumedIds.add(id);
        saveConsumedIds(consumedIds);
        ConsumedOrderRequest request = new ConsumedOrderRequest();
        request.id = longId;
        PomeloBridge.getInstance().sendRequest(StringDecoder.decode(new byte[]{}, ""), request, new ErrorLogCallback(this));
    }

    /**
     * Performs a linear search of the catalog items or subscriptions for the SKU. It returns the
     * server item id, or -1 when there is no catalog or no match.
     */
    private long findItemId(String skuId, boolean isSubscription) {
        if (catalog == null) {
            return -1;
        }
        List<CatalogResponse.Item> items = catalog.items;
        if (isSubscription) {
            items = catalog.subscriptions;
        }
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                CatalogResponse.Item item = items.get(i);
                if (item.details != null && TextUtils.equals(item.details.productId, skuId)) {
                    return item.id;
                }
            }
        }
        return -1;
    }

    /**
     * Picks the route by SKU kind and sends an order for the catalog item. SuccessCallback
     * receives the SKU. A SKU not in the catalog is logged and nothing is sent.
     */
    public void requestOrder(String skuId, String payload) {
        boolean isSubscription = BillingFacade.isSubscription(skuId);
        String route = StringDecoder.decode(new byte[]{}, "");
        if (isSubscription) {
            route = StringDecoder.decode(new byte[]{}, "");
        }
        long itemId = findItemId(skuId, isSubscription);
        if (itemId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        OrderRequest request = new OrderRequest();
        request.itemId = itemId;
        if (!TextUtils.isEmpty(payload)) {
            request.payload = payload;
        }
        PomeloBridge.getInstance().sendRequest(route, request, new SuccessCallback(this, skuId));
    }

    /**
     * Skips the request when the id is already in the consumed file.
     */
    public void consumeIfPending(String orderId) {
        consumeItem(orderId, true);
    }

    @Override
    public void onRestoreComplete() {
        CatalogResponse.Payload payload = catalog;
        if (payload == null) {
            return;
        }
        if (payload.items != null) {
            List<ProductInfo> productList = new LinkedList<ProductInfo>();
            for (CatalogResponse.Item item : payload.items) {
                String price = null;
                if (item.details != null) {
                    price = BillingFacade.getPrice(item.details.productId);
                }
                if (TextUtils.isEmpty(price)) {
                    continue;
                }
                ProductInfo product = new ProductInfo();
                String productId = item.details.productId;
                product.id = item.details.productId;
                product.price = price;
                product.title = BillingFacade.getSkuJson(productId);
                product.type = StringDecoder.decode(new byte[]{}, "");
                productList.add(product);
            }
            AdManagerImpl.getInstance().onProducts(productList);
        }
        if (payload.subscriptions != null) {
            List<ProductInfo> productList = new LinkedList<ProductInfo>();
            for (CatalogResponse.Item item : payload.subscriptions) {
                String price = null;
                if (item.details != null) {
                    price = BillingFacade.getPrice(item.details.productId);
                }
                if (TextUtils.isEmpty(price)) {
                    continue;
                }
                ProductInfo product = new ProductInfo();
                String productId = item.details.productId;
                product.id = item.details.productId;
                product.price = price;
                product.title = BillingFacade.getSkuJson(productId);
                product.type = StringDecoder.decode(new byte[]{}, "");
                productList.add(product);
            }
            AdManagerImpl.getInstance().onSubscriptions(productList);
        }
    }

    @Override
    public void onResponseCode(int result) {

    }

    @Override
    public void onEvent(int eventId, Object extra) {
        switch (eventId) {
            case 5:
                handleEventCode((int) extra);
                break;
            case 8:
                removeExpiredItems();
                break;
            case 16:
                Reply result = (Reply) extra;
                try {
                    String route = result.route;
                    if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleConsumeList(result.body);
                    } else if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleGrantedItems(result.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors from either handler are reported with the exception message.
                    AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onSubscriptionPurchaseJson(String purchaseJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            handleItemRequest(purchaseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseSuccess(String purchaseJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        submitPurchase(purchaseJson, signature);
    }

    /**
     * Readiness is exactly the facade's connection state.
     */
    public boolean isReady() {
        return BillingFacade.isConnected();
    }

    /**
     * Together with onResume, this keeps pending purchases in a file while the activity is paused.
     */
    public void onPause(Activity activity) {
        savePendingPurchases();
    }

    public void onResume(Activity activity) {
        restorePendingPurchases();
    }

    public void init() {

    }

    /**
     * Initializes the facade with this listener and subscribes to the four bus events that onEvent
     * may receive.
     */
    public void attach(Activity activity) {
        BillingFacade.initialize(activity, this);
        EventBus.getInstance().register(this, 9);
        EventBus.getInstance().register(this, 16);
        EventBus.getInstance().register(this, 5);
        EventBus.getInstance().register(this, 8);
    }

    @Override
    public void onPurchaseUpdated(BillingResult billingResult, Purchase purchase, String type) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        if (purchase == null) {
            return;
        }
        try {
            String skuId = "";
            ArrayList<String> productIdList = purchase.getSkus();
            if (productIdList.size() > 0) {
                skuId = productIdList.get(0);
            }
            if (!TextUtils.isEmpty(purchase.getOrderId())) {
                reportPurchase(purchase, type, skuId);
            }
            if (!SdkState.isDisabled()) {
                trackPurchase(purchase, type, skuId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a custom revenue event with facade pricing for the SKU. The token is a one-element JSON
     * array whose object holds the order id and the number 1. If building the token fails, an
     * empty token is sent.
     */
    private void trackPurchase(Purchase purchase, String type, String skuId) {
        if (purchase == null) {
            return;
        }
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        if (StringDecoder.decode(new byte[]{}, "").equals(type) && purchase.Wi()) {
            return;
        }
        if (purchase.getSkus().isEmpty()) {
            return;
        }
        double price = BillingFacade.getPriceAmountMicros(skuId) / 1000000.0;
        String currency = BillingFacade.getPriceCurrencyCode(skuId);
        String orderId = purchase.getOrderId();
        String token = "";
        try {
            JSONArray arr = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, ""), orderId);
            obj.put(StringDecoder.decode(new byte[]{}, ""), 1);
            arr.put(obj);
            token = arr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RevenueTracker.getInstance().logCustomEvent(price, currency, token);
    }

    /**
     * Replaces the whole consumed-id file with the given set, and write errors are ignored.
     */
    private void saveConsumedIds(HashSet<String> consumedSet) {
        try {
            AppHelper.writeFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(consumedSet), true);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the item only if its expiry is not before the current server time, and otherwise only
     * logs it. The list is locked while it is updated.
     */
    private void rememberItem(ItemListResponse.OwnedItem ownedItem) {
        if (ownedItem == null) {
            return;
        }
        synchronized (expiringItems) {
            if (ownedItem.expireTime >= ServerClock.getInstance().getServerTime()) {
                expiringItems.add(ownedItem);
                Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + ownedItem.productId);
            } else {
                Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + ownedItem.productId);
            }
        }
    }
}
