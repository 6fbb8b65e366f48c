package requests;

/** Tells the game server that an order was consumed. */
public class ItemRequest {
    public long id;
}
