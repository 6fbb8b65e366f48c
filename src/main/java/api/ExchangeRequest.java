package api;

/** Asks the game server for the offer wall of an ad network. */
public class ExchangeRequest {
    /**
     * Identifies the ad network. The request carries nothing else.
     */
    public String network;
}
