/*
 * The game server's catalog reply: a code, a message and data that lists in-app items and
 * subscriptions, each pairing a server id with a store product id.
 */
package shop;

import java.util.List;

/** The game server's product catalog: in-app items and subscriptions. */
public class CatalogResponse {
    public int code;
    public String message;
    public Payload data;

    public static class Payload {
        public List<Item> items;
        public List<Item> subscriptions;
    }

    public static class Item {
        public long id;
        public Details details;
    }

    public static class Details {
        public String productId;
    }
}
