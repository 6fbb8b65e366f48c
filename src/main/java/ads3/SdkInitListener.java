/*
 * Receives the AppLovin SDK's initialization callback and only writes a verbose log line; the
 * configuration argument is never read.
 */
package ads3;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import strings.StringDecoder;

/**
 * Listener for SDK initialization events (AppLovin).
 */
class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
