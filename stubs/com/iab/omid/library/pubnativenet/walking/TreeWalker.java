package com.iab.omid.library.pubnativenet.walking;

/**
 * Stand-in for the Open Measurement SDK's view-tree walker: no ad view tree is measured here, so
 * starting (h), pausing (g) and stopping (j) it does nothing.
 */
public class TreeWalker {

    private static final TreeWalker INSTANCE = new TreeWalker();

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    public void h() {
    }

    public void g() {
    }

    public void j() {
    }
}
