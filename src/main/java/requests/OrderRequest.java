package requests;

/** Asks the game server to create an order for a catalog item. */
public class OrderRequest {
    public long itemId;
    public String payload;
}
