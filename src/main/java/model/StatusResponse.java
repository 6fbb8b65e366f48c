package model;

/** The game server's answer to a subscription verification. */
public class StatusResponse {
    /**
     * Carries no data; the outcome is in code and message alone.
     */
    public int code;
    public String message;
}
