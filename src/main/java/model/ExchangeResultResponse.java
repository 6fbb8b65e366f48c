package model;

/** The game server's answer to an exchange. */
public class ExchangeResultResponse {
    /**
     * A long here, unlike the int code of the other responses.
     */
    public long code;
    public String message;
}
