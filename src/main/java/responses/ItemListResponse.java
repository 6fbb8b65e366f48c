package responses;

import java.util.List;

/** The game server's push of the items the user owns, each with its expiry. */
public class ItemListResponse {
    public List<OwnedItem> entries;

    public static class OwnedItem {
        public long id;
        public String productId;
        public String purchaseToken;
        public String receipt;
        public String orderJson;
        public long expireTime;
    }
}
