/*
 * Receives Adjust attribution updates, saves the network name, passes the update on to a listener
 * held by AdjustTracker, and reports the full attribution with the time it took to arrive as an
 * event. The two try blocks are independent, so a failure while saving or forwarding the network
 * still lets the attribution event be sent.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import org.json.JSONObject;

import analytics.EventTracker;
import app.util.AppHelper;

class AttributionListener implements OnAttributionChangedListener
{


    /**
     * Millisecond timestamp supplied by the creator. onAttributionChanged subtracts it from
     * System.currentTimeMillis to get the time until attribution arrived.
     */
    final long initTime;

    AttributionListener(long initTime)
    {
        this.initTime = initTime;
    }





    @Override
    public void onAttributionChanged(AdjustAttribution attribution)
    {
        Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, "") + attribution.network);

        try
        {
            if(!TextUtils.isEmpty(attribution.network))
            {
                Log.v(decode(new byte[]{}, ""), new StringBuilder().append(decode(new byte[]{}, "")).append(attribution.network).toString());

                AppHelper.putString(AppContext.getContext(), decode(new byte[]{}, ""), attribution.network);

                // The lowercased copy is used only for the comparison below, so case differences
                // are ignored. The original casing is what gets stored.
                String network = attribution.network.toLowerCase();

                // A network equal to the excluded decoded value never reaches the first-network
                // record.
                if(!TextUtils.isEmpty(network) && !TextUtils.equals(network, decode(new byte[]{}, "")))
                {
                    // only the first stored network is kept and reported
                    if(TextUtils.isEmpty(AppHelper.getString(AppContext.getContext(), decode(new byte[]{}, ""), "")))
                    {
                        AppHelper.putString(AppContext.getContext(), decode(new byte[]{}, ""), attribution.network);
                        EventTracker.trackScreen(decode(new byte[]{}, ""), attribution.network, true);
                    }
                }
            }

            // Runs after the local saves and is skipped when no listener is set on AdjustTracker.
            if(AdjustTracker.onAttributionChangedListener != null)
            {
                AdjustTracker.onAttributionChangedListener.onAttributionChanged(attribution);
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Nested JSON of the attribution fields. The Prefs helpers catch put errors, so one
            // bad field does not stop the rest from being added.
            JSONObject json = new JSONObject();
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.trackerName);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.trackerToken);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.adgroup);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.network);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.campaign);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.clickLabel);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.creative);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.costType);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.adid);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.costCurrency);
            Prefs.putJsonString(json, decode(new byte[]{}, ""), attribution.fbInstallReferrer);
            // costAmount goes through putJsonValue, which drops a NaN Double instead of letting
            // JSONObject reject it.
            Prefs.putJsonValue(json, decode(new byte[]{}, ""), attribution.costAmount);


            // Elapsed milliseconds since initTime. For example, an initTime of 1000 and a current
            // time of 4500 give 3500.
            long timeTaken = System.currentTimeMillis() - initTime;

            // Only a positive duration is saved. Zero or a negative value, for example after the
            // clock moves back, is skipped here but is still sent in the event below.
            if(timeTaken > 0)
            {
                AppHelper.putLong(AppContext.getContext(), decode(new byte[]{}, ""), timeTaken);
            }

            JSONObject data = new JSONObject();
            Prefs.putJsonLong(data, decode(new byte[]{}, ""), timeTaken);

            Prefs.putJsonValue(data, decode(new byte[]{}, ""), json);

            EventTracker.trackObjectEvent(decode(new byte[]{}, ""), data, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
