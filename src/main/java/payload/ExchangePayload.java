package payload;

/** Exchange items as the game receives them. */
public class ExchangePayload {
    public static class ItemEntry {
        public int id;
        public int cost;
        public String condition;
    }
}
