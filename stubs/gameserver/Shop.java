package gameserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's shop, one of its routes (the app's routes are hidden, so requests are told
 * apart by their body). It sells the catalog a test gives it: it creates orders for catalog items,
 * takes purchases for verification (a purchase of a catalog product is taken as paid, since no
 * Play server is asked) and grants them by pushing the order to the app (status 1), confirms a
 * purchase once and a consumption once (status 3), and answers the exchange store and the offer walls.
 */
public class Shop implements GameServer.Route {
    private final GameServer server;
    /** Catalog items, {id, details: {productId}}. */
    public final JSONArray items = new JSONArray();
    public final JSONArray subscriptions = new JSONArray();
    /** Exchange items, {id, cost, condition, type}. */
    public final JSONArray exchange = new JSONArray();
    /** Offers by ad network. */
    public final JSONObject offers = new JSONObject();
    /** Purchase orders {id, status, productId, purchaseToken, receipt, orderJson}, then exchange orders. */
    public final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> exchangeOrders = new ArrayList<>();

    public Shop(GameServer server) {
        this.server = server;
    }

    @Override
    public JSONObject reply(String route, JSONObject body) throws Exception {
        if (body.has("productIds")) {
            return ok(new JSONObject().put("items", items).put("subscriptions", subscriptions));
        }
        if (body.has("itemId")) {
            JSONObject item = find(body.getLong("itemId"));
            return item == null ? error(1, "unknown item") : ok(order(item.getJSONObject("details").getString("productId"), 0));
        }
        JSONObject details = body.optJSONObject("details");
        if (details != null && details.has("purchaseJson")) {
            JSONObject purchase = new JSONObject(details.getString("purchaseJson"));
            String productId = purchase.getJSONArray("productIds").getString(0);
            if (find(productId) == null) {
                return error(2, "unknown product " + productId);
            }
            for (JSONObject order : orders) {
                if (purchase.optString("purchaseToken").equals(order.optString("purchaseToken"))) {
                    return ok(null);   // granted already
                }
            }
            JSONObject order = order(productId, 1).put("purchaseToken", purchase.optString("purchaseToken"))
                    .put("receipt", details.optString("signature")).put("orderJson", purchase.toString());
            server.push("", new JSONObject().put("entries", new JSONArray().put(order)));
            return ok(null);
        }
        if (body.has("id") && body.length() == 1) {
            for (JSONObject order : orders) {
                if (order.getLong("id") == body.getLong("id") && order.getInt("status") == 1) {
                    order.put("status", 3);
                    return ok(null);
                }
            }
            return error(3, "no order to consume");
        }
        if (body.has("keys")) {
            return ok(new JSONObject().put("exchange", exchange));
        }
        if (body.has("exchangeId")) {
            for (int i = 0; i < exchange.length(); i++) {
                JSONObject item = exchange.getJSONObject(i);
                if (item.getInt("id") == body.getInt("exchangeId")) {
                    JSONObject params = body.optJSONObject("params");
                    exchangeOrders.add(new JSONObject().put("id", 100 + exchangeOrders.size()).put("exchangeItem", item)
                            .put("amount", 1).put("info", params == null ? "" : params.toString()).put("status", 3));
                    return ok(null);
                }
            }
            return error(4, "unknown exchange");
        }
        if (body.has("network")) {
            JSONArray wall = offers.optJSONArray(body.getString("network"));
            return ok(wall == null ? new JSONArray() : wall);
        }
        if (body.length() == 0) {
            return ok(new JSONArray(exchangeOrders));
        }
        return null;
    }

    private JSONObject find(Object key) throws Exception {
        for (JSONArray list : new JSONArray[]{items, subscriptions}) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (key.equals(item.getLong("id")) || key.equals(item.getJSONObject("details").getString("productId"))) {
                    return item;
                }
            }
        }
        return null;
    }

    private JSONObject order(String productId, int status) throws Exception {
        JSONObject order = new JSONObject().put("id", orders.size() + 1).put("status", status).put("productId", productId);
        orders.add(order);
        return order;
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("message", "ok").put("data", data == null ? JSONObject.NULL : data);
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }
}
