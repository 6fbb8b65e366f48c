package requests;

/** Tells the game server that an order was consumed. */
public class ConsumedOrderRequest {
    public long id;
}
