package com.facebook;

/** Stand-in for the Facebook SDK's HTTP methods of a Graph API request. */
public enum HttpMethod {
    /**
     * Only POST here; the Facebook SDK also has GET and DELETE.
     */
    POST
}
