package model;

/** The game server's answer to a consumed order. */
public class SubmitResponse {
    /**
     * Carries no data; the outcome is in code and message alone.
     */
    public int code;
    public String message;
}
