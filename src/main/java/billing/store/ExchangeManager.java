/*
 * Keeps one lazily created instance that requests exchange items, orders and exchange submissions
 * through PomeloBridge, then forwards the parsed results as JSON strings to AdManagerImpl. Each
 * request callback drops empty bodies and hands the rest to updateExchangeList, updateOrderList or
 * reportExchange. updateExchangeList fills the exchangeItems map, and the submit callbacks look up
 * an item's type in that map when the reply arrives. A submission answered before any list has
 * loaded therefore reports the fallback type name. convertOrder and typeName are shared by the
 * order list, single-order and result paths.
 */
package billing.store;

import static util.StringCodec.decode;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import api.OrdersRequest;
import api.SubmitRequest;
import app.ads.AdManagerImpl;
import pomelo.ads.PomeloBridge;
import model.ExchangeResponse;
import model.ExchangeResponse.ExchangeItem;
import model.ExchangeResponse.ExchangeListData;
import model.ExchangeResultResponse;
import model.OrderResponse;
import model.OrderResponse.OrderCode;
import model.OrderResponse.OrderItem;
import payload.ExchangePayload.ItemEntry;
import payload.OrderPayload.OrderEntry;
import payload.ResultPayload.ResultEntry;

public class ExchangeManager implements events.EventListener {
    private static ExchangeManager INSTANCE;
    /**
     * Items from the last non-empty exchange list, keyed by item id; a later item with the same id
     * overwrites an earlier one.
     */
    Map<Integer, ExchangeResponse.ExchangeItem> exchangeItems = new HashMap();
    public final String TAG = decode(new byte[]{}, "");

    private ExchangeManager() {
    }

    /**
     * A nonzero code logs and returns, and a null data or an empty or null item list also returns
     * early, so in all these cases the old map stays and nothing reaches AdManagerImpl.
     */
    final void updateExchangeList(String body) {
        ExchangeResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(body, ExchangeResponse.class);
        if (response.code != 0) {
            Log.e(this.TAG, response.message);
            return;
        }
        ExchangeListData data = response.data;
        if (data == null) {
            return;
        }
        List<ExchangeItem> list = data.exchange;
        if (list != null && list.size() > 0) {
            List<ItemEntry> items = new ArrayList<>();
            // Cleared only once a non-empty list has arrived, so the map then mirrors just this
            // list.
            this.exchangeItems.clear();
            for (int i = 0; i < list.size(); i++) {
                // Only id, cost and condition go into the forwarded entry; the whole item is kept
                // in the map so its type can be read later.
                ItemEntry item = new ItemEntry();
                item.id = list.get(i).id;
                item.cost = list.get(i).cost;
                item.condition = list.get(i).condition;
                items.add(item);
                this.exchangeItems.put(Integer.valueOf(list.get(i).id), list.get(i));
            }
            AdManagerImpl.getInstance().onExchangeItems(com.unity3d.sdk.core.JsonMapper.gson().toJson(items));
        }
    }

    /**
     * A zero code with null data returns silently, and an empty list sends a fixed decoded string
     * to onOrders instead of a JSON array. A nonzero code only logs the message.
     */
    final void updateOrderList(String body) {
        OrderResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(body, OrderResponse.class);
        if (response.code == 0) {
            List<OrderItem> data = response.data;
            if (data == null) {
                return;
            }
            if (data.size() > 0) {
                List<OrderEntry> orders = new LinkedList<>();
                for (int i = 0; i < data.size(); i++) {
                    OrderItem order = data.get(i);
                    OrderEntry entry = new OrderEntry();
                    convertOrder(order, entry);
                    orders.add(entry);
                }
                AdManagerImpl.getInstance().onOrders(com.unity3d.sdk.core.JsonMapper.gson().toJson(orders));
                return;
            }
            AdManagerImpl.getInstance().onOrders(decode(new byte[]{}, ""));
            return;
        }
        Log.e(this.TAG, response.message);
    }

    /**
     * The result always reaches onExchangeResult with the response code as its status; err is
     * filled only when that status is nonzero.
     */
    final void reportExchange(int exchangeId, String body, String type) {
        ExchangeResultResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(body, ExchangeResultResponse.class);
        ResultEntry holder = new ResultEntry();
        holder.status = (int) response.code;
        holder.type = type;
        holder.exchangeId = exchangeId;
        if (holder.status != 0) {
            holder.err = response.message;
        }
        AdManagerImpl.getInstance().onExchangeResult(com.unity3d.sdk.core.JsonMapper.gson().toJson(holder));
    }

    public static ExchangeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExchangeManager();
        }
        return INSTANCE;
    }

    @Override
    public void onEvent(int eventId, Object event) {
    }

    public void onSessionChanged(String userId) {
    }

    /**
     * Any refresh triggers a new order fetch through fetchAll, whatever the JSON argument holds.
     */
    public void onRefresh(String json) {
        fetchAll();
    }

    /**
     * Sends a request carrying one decoded key; a non-empty reply replaces the cached exchange
     * items through updateExchangeList.
     */
    public void fetchExchangeItems(List<Integer> conditions) {
        OrdersRequest request = new OrdersRequest();
        List<String> keyList = new LinkedList<>();
        keyList.add(decode(new byte[]{}, ""));
        request.keys = keyList;
        PomeloBridge.getInstance().sendRequest(decode(new byte[]{}, ""), request, new net.ResponseCallback() {
            public void onResponse(protocol.Reply data) {
                if (TextUtils.isEmpty(data.body)) {
                    return;
                }
                ExchangeManager.this.updateExchangeList(data.body);
            }
        });
    }

    public void fetchAll() {
        OrdersRequest request = new OrdersRequest();
        PomeloBridge.getInstance().sendRequest(decode(new byte[]{}, ""), request, new net.ResponseCallback() {
            public void onResponse(protocol.Reply data) {
                if (TextUtils.isEmpty(data.body)) {
                    return;
                }
                ExchangeManager.this.updateOrderList(data.body);
            }
        });
    }

    public void init() {
    }

    /**
     * exchangeId is final so the callback can pass it on; the type name comes from exchangeItems
     * when the reply is handled, not when the request is sent.
     */
    public void submitExchange(final int exchangeId, Map<String, String> params) {
        SubmitRequest request = new SubmitRequest();
        request.exchangeId = exchangeId;
        request.params = params;
        request.source = decode(new byte[]{}, "");
        PomeloBridge.getInstance().sendRequest(decode(new byte[]{}, ""), request, new net.ResponseCallback() {
            public void onResponse(protocol.Reply data) {
                if (TextUtils.isEmpty(data.body)) {
                    return;
                }
                ExchangeManager.this.reportExchange(exchangeId, data.body, ExchangeManager.this.typeName((ExchangeResponse.ExchangeItem) ExchangeManager.this.exchangeItems.get(Integer.valueOf(exchangeId))));
            }
        });
    }

    /**
     * Builds a one-entry params map and otherwise sends the same request as submitExchange; a null
     * or empty code is replaced by a decoded default before it is stored.
     */
    public void submitExchangeCode(final int exchangeId, String code) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(code)) {
            code = decode(new byte[]{}, "");
        }
        params.put(decode(new byte[]{}, ""), code);
        SubmitRequest request = new SubmitRequest();
        request.exchangeId = exchangeId;
        request.params = params;
        request.source = decode(new byte[]{}, "");
        PomeloBridge.getInstance().sendRequest(decode(new byte[]{}, ""), request, new net.ResponseCallback() {
            public void onResponse(protocol.Reply data) {
                if (TextUtils.isEmpty(data.body)) {
                    return;
                }
                ExchangeManager.this.reportExchange(exchangeId, data.body, ExchangeManager.this.typeName((ExchangeResponse.ExchangeItem) ExchangeManager.this.exchangeItems.get(Integer.valueOf(exchangeId))));
            }
        });
    }

    /**
     * Any failure while parsing or converting is caught and only printed, including a null order
     * from Gson that makes convertOrder throw.
     */
    public void handleOrderJson(String json) {
        try {
            OrderItem order = com.unity3d.sdk.core.JsonMapper.gson().fromJson(json, OrderItem.class);
            OrderEntry entry = new OrderEntry();
            convertOrder(order, entry);
            AdManagerImpl.getInstance().onOrder(com.unity3d.sdk.core.JsonMapper.gson().toJson(entry));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * exchangeId and type stay unset when the order has no exchange item, and code stays unset
     * when the order code is missing or empty.
     */
    private void convertOrder(OrderItem order, OrderEntry entry) {
        entry.id = order.id;
        ExchangeItem exchangeItem = order.exchangeItem;
        if (exchangeItem != null) {
            entry.exchangeId = exchangeItem.id;
            entry.type = typeName(exchangeItem);
        }
        entry.amount = order.amount;
        entry.info = order.info;
        // Statuses 3 and 4 each get their own state string; every other status, for example 1 or
        // 5, gets the third.
        int status = order.status;
        if (status == 3) {
            entry.state = decode(new byte[]{}, "");
        } else if (status == 4) {
            entry.state = decode(new byte[]{}, "");
        } else {
            entry.state = decode(new byte[]{}, "");
        }
        OrderCode code = order.orderCode;
        if (code != null && !TextUtils.isEmpty(code.code)) {
            entry.code = order.orderCode.code;
        }
    }

    /**
     * Item types 1, 2 and 4 map to their own names; a null item or any other type, such as 3,
     * returns the fallback name.
     */
    final String typeName(ExchangeItem item) {
        if (item != null) {
            int type = item.type;
            if (type == 1) {
                return decode(new byte[]{}, "");
            }
            if (type == 2) {
                return decode(new byte[]{}, "");
            }
            if (type == 4) {
                return decode(new byte[]{}, "");
            }
        }
        return decode(new byte[]{}, "");
    }
}
