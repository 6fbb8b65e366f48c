package model;

/** The game server's answer to an order request: the order, if one was created. */
public class TokenResponse {
    public int code;
    public String message;
    /**
     * Typed as Object, so its shape is left open; it may be absent when no order was created.
     */
    public Object data;
}
