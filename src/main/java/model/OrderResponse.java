/*
 * Holds code, message and a list of orders; each order has an id, its ExchangeResponse item, an
 * amount, info text, a status and an order code wrapping one string.
 */
package model;

import java.util.List;

/** The game server's list of exchange orders. */
public class OrderResponse {
    public int code;
    public String message;
    public List<OrderItem> data;

    public static class OrderItem {
        public long id;
        public ExchangeResponse.ExchangeItem exchangeItem;
        public int amount;
        public String info;
        public int status;
        public OrderCode orderCode;
    }

    public static class OrderCode {
        public String code;
    }
}
