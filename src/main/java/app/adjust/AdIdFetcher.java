/*
 * Runnable that fetches advertising ID info from the Huawei ads identifier client using the
 * Application held by AppContext, logs the ID and saves it through AppHelper under a decoded key.
 * Any exception is caught and logged, so run never throws to its caller.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import app.util.AppHelper;

class AdIdFetcher implements Runnable
{
    @Override
    public void run()
    {
        try
        {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext());

            // A null info result skips both the log and the save.
            if(adInfo != null)
            {
                String id = adInfo.getId();

                Log.v(decode(new byte[]{101, 88, 8, 77, 28, 81, 116, 105, 32, 93, 15, 23, 67, 66, 50, 93, 14}, ""), new StringBuilder().append(decode(new byte[]{}, "")).append(id).toString());

                AppHelper.putString(AppContext.getContext(), decode(new byte[]{}, ""), id);
            }
        }
        catch (Exception e)
        {
            Log.i(decode(new byte[]{}, ""), decode(new byte[]{}, "") + e.toString());
        }
    }
}
