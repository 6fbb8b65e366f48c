package responses;

import java.util.List;

import requests.SubscriptionRequest;

/** The game server's push of orders: to grant (status 1) or done (status 3). */
public class ConsumeListResponse {
    public List<Entry> entries;
    public int status;
    /**
     * Reuses the request type for this field.
     */
    public SubscriptionRequest query;

    public static class Entry {
        public long id;
        public int status;
        public String productId;
        public String purchaseToken;
        public String receipt;
        public String orderJson;
    }
}
