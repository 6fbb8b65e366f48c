package payload;

/** Exchange orders as the game receives them. */
public class OrderPayload {
    public static class OrderEntry {
        public long id;
        public int exchangeId;
        public String type;
        public int amount;
        public String info;
        public String state;
        public String code;
    }
}
