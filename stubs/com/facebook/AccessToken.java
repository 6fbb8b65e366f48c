package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token of the signed-in user. Facebook sign-in is not
 * rebuilt here, so no one is signed in and there is no current token.
 */
public final class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
