package api;

import java.util.List;

/** Asks the game server for exchange items or orders. */
public class OrdersRequest {
    /**
     * Several keys can be asked for in one request.
     */
    public List<String> keys;
}
