package payload;

/** An exchange's result as the game receives it. */
public class ResultPayload {
    public static class ResultEntry {
        public int status;
        public String type;
        public int exchangeId;
        public String err;
    }
}
