package model;

/** The game server's answer to a purchase verification. */
public class ExchangeActionResponse {
    /**
     * Carries no data; the outcome is in code and message alone.
     */
    public int code;
    public String message;
}
