/*
 * Callback contract for a countdown: ticks carrying the milliseconds left, and a finish notice.
 */
package com.unity3d.sdk.ads.banners;

interface CountdownCallback {
    void onTick(long millisUntilFinished);

    void onFinish();
}
