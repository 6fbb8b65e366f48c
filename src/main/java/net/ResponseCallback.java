package net;

import protocol.Reply;

/** Gets the reply to a game-server request. */
public interface ResponseCallback {
    /**
     * The reply's body already arrives as a string.
     */
    void onResponse(Reply reply);
}
