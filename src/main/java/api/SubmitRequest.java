package api;

import java.util.Map;

/** Submits an exchange to the game server. */
public class SubmitRequest {
    public int exchangeId;
    /**
     * String parameters sent along with the exchange id.
     */
    public Map<String, String> params;
    public String source;
}
