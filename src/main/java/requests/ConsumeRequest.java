package requests;

/** Asks the game server to create an order for a catalog item. */
public class ConsumeRequest {
    public long itemId;
    public String payload;
}
