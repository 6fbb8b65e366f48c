package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph API response, which a request hands its callback. No Graph
 * API server is reached here, so it carries the request and the error that it was not sent.
 */
public class GraphResponse {
    private final GraphRequest request;
    private final String error;

    GraphResponse(GraphRequest request, String error) {
        this.request = request;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    /**
     * A String here; the SDK gives a FacebookRequestError.
     */
    public String getError() {
        return error;
    }
}
