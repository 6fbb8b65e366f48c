/*
 * Reports MAX ad revenue to several sinks. trackRevenue is the main path: it maps the ad's network
 * name to a label through mapNetworkName and sends a detailed analytics event. It then passes the
 * revenue name and type to sendRevenueEvent for an Adjust event and a local record, and for one
 * revenue type also dispatches a JSON summary through AdsManager. trackAdjustRevenue is a separate
 * path that sends the raw MAX figures to Adjust as ad revenue; the banner forwarder calls it
 * before trackRevenue.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

import org.json.JSONObject;

import ads3.AdsManager;
import ads3.AppContextHolder;
import app.adjust.AdjustTracker;
import analytics.EventTracker;
import stats.AdRevenueStore;
import strings.StringDecoder;

public class RevenueTracker {
    /**
     * Used only by the error log for network names that have no mapping.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    /**
     * Joins the revenue name and the type with a decoded separator into one event name. It then
     * reports that name twice: to Adjust through AdjustTracker, and to AdRevenueStore together
     * with the mapped network source.
     */
    private static void sendRevenueEvent(String adRevenue, String adsName, String source) {
        reportEmpty(adsName, adRevenue);
        String separator = StringDecoder.decode(new byte[]{}, "");
        String eventName = adRevenue + separator + adsName;
        // Each sink has its own try block, so an exception from the Adjust call is printed and the
        // store write still runs.
        try {
            AdjustTracker.trackEventDebug(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the application context from AppContextHolder; any exception here is printed
            // and not rethrown.
            AdRevenueStore.record(AppContextHolder.getContext(), eventName, source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RevenueForwarder passes two decoded constants for revenueType and adRevenue. ad must not be
     * null, since its methods are called outside any try.
     */
    public static void trackRevenue(String revenueType, String adRevenue, MaxAd ad) {

        // mapNetworkName switches on the name's hash code. A null network name therefore throws
        // NullPointerException here, and this method reports nothing.
        String source = mapNetworkName(ad.getNetworkName());
//analytics
        EventTracker.trackEventFull(StringDecoder.decode(new byte[]{}, ""),
                adRevenue,
                ad.getAdUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                revenueType,
                ad.getRevenue(),
                StringDecoder.decode(new byte[]{}, ""),
                ad.getAdUnitId(),
                source,
                ad.getNetworkPlacement());
        // Runs after the analytics event, which received the mapped source, the ad unit id twice,
        // the revenue amount and the network placement. sendRevenueEvent gets the revenue name
        // first and the type second, matching its parameter order.
        sendRevenueEvent(adRevenue, revenueType, source);
        // 发送广告收入总事件
        try {
            // The summary goes out only when revenueType equals one decoded constant;
            // TextUtils.equals also counts two nulls as equal. Any exception while building or
            // dispatching is swallowed without a log, so the summary is skipped silently. Examples
            // are a null ad format at the display-name call, or a NaN or infinite revenue, which
            // makes JSONObject.put throw.
            if (TextUtils.equals(revenueType, StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adRevenue);
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // This is the raw MAX network name, unlike the analytics event, which got the
                // mapped source.
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ad.getNetworkName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ad.getFormat().getDisplayName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId());
                // The same revenue amount is stored a second time under a different key.
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The dispatcher receives the serialized JSON text, not the object.
                AdsManager.dispatchEvent(jsonObject.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets callers that hold the ad as a plain Object reuse trackRevenue. Anything that is not a
     * MaxAd throws ClassCastException, and null passes the cast but fails at the network-name
     * lookup.
     */
    public static void trackRevenueFromObject(String revenueType, String adRevenue, Object obj) {
        MaxAd ad = (MaxAd) obj;
        trackRevenue(revenueType, adRevenue, ad);
    }


    /**
     * Translates a MAX network name into a reporting label in two steps. The labeled block picks
     * one of 33 hash cases and yields an index from 0 to 32, and the second switch turns that
     * index into a decoded label. Matching is exact and case-sensitive, because both hashCode and
     * equals are. For example, a name with hash -2118473762 that also equals that case's decoded
     * text gets index 10, and case 10 below returns its label.
     */
    public static String mapNetworkName(String networkName) {
        // Match by hash first, then confirm against the decoded name
        int index;
        match: {
            // The hash only narrows the candidate. The equals check inside each case rejects a
            // different string that happens to share the hash.
            switch (networkName.hashCode()) {
                case -2118473762:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 10;
                        // break match leaves the whole labeled block, skipping the index = -1
                        // assignment after the switch.
                        break match;
                    }
                    // A hash hit whose text does not match leaves only the switch, so index falls
                    // through to -1.
                    break;
                case -2101398755:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 0;
                        break match;
                    }
                    break;
                case -2101048242:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 11;
                        break match;
                    }
                    break;
                case -1911674237:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 19;
                        break match;
                    }
                    break;
                case -1841273621:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 32;
                        break match;
                    }
                    break;
                case -1815097323:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 20;
                        break match;
                    }
                    break;
                case -1797095055:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 22;
                        break match;
                    }
                    break;
                case -1721428911:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 25;
                        break match;
                    }
                    break;
                case -1654014959:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 26;
                        break match;
                    }
                    break;
                case -1483680708:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 30;
                        break match;
                    }
                    break;
                case -1449420461:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 3;
                        break match;
                    }
                    break;
                case -1275066445:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 7;
                        break match;
                    }
                    break;
                case -1207509743:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 29;
                        break match;
                    }
                    break;
                case -1164953351:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 15;
                        break match;
                    }
                    break;
                case -885611305:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 8;
                        break match;
                    }
                    break;
                case -795510179:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 16;
                        break match;
                    }
                    break;
                case -792031545:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 6;
                        break match;
                    }
                    break;
                case -646417621:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 2;
                        break match;
                    }
                    break;
                case -513187163:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 5;
                        break match;
                    }
                    break;
                case 2336756:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 14;
                        break match;
                    }
                    break;
                case 2390490:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 13;
                        break match;
                    }
                    break;
                case 2424269:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 17;
                        break match;
                    }
                    break;
                case 2581482:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 21;
                        break match;
                    }
                    break;
                case 63078704:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 27;
                        break match;
                    }
                    break;
                case 82545010:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 28;
                        break match;
                    }
                    break;
                case 149942051:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 12;
                        break match;
                    }
                    break;
                case 561774310:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 4;
                        break match;
                    }
                    break;
                case 822154038:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 9;
                        break match;
                    }
                    break;
                case 1214795319:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 1;
                        break match;
                    }
                    break;
                case 1536087374:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 18;
                        break match;
                    }
                    break;
                case 1550256801:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 31;
                        break match;
                    }
                    break;
                case 1553154373:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 23;
                        break match;
                    }
                    break;
                case 2015979731:
                    if (networkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 24;
                        break match;
                    }
                    break;
                default:
                    break;
            }
            // Reached for every name no case confirmed, which sends it to the default branch
            // below.
            index = -1;
        }
        switch (index) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
            // Indices 1, 2 and 3 share one label, so three different network names report as the
            // same source.
            case 2:
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
            // Indices 6 and 7 likewise share one label.
            case 7:
                return StringDecoder.decode(new byte[]{}, "");
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
                return StringDecoder.decode(new byte[]{}, "");
            case 26:
                return StringDecoder.decode(new byte[]{}, "");
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            case 29:
                return StringDecoder.decode(new byte[]{}, "");
            case 30:
                return StringDecoder.decode(new byte[]{}, "");
            case 31:
                return StringDecoder.decode(new byte[]{}, "");
            case 32:
                return StringDecoder.decode(new byte[]{}, "");
            default:
                // Unknown names are logged at error level and returned unchanged, so callers still
                // get a non-null source string.
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + networkName);
                return networkName;
        }
    }


    /**
     * Sends MAX revenue to Adjust as ad revenue, independent of the name mapping above. Nothing is
     * sent while AdsManager reports an invalid state.
     */
    public static void trackAdjustRevenue(MaxAd ad) {
        if (!AdsManager.isStateValid()) {
            return;
        }
        try {
            // The AdjustAdRevenue source and the currency passed with the amount are decoded
            // constants.
            AdjustAdRevenue adRevenue = new AdjustAdRevenue(StringDecoder.decode(new byte[]{}, ""));
            adRevenue.setRevenue(ad.getRevenue(), StringDecoder.decode(new byte[]{}, ""));
            // The network is the raw MAX name. The placement comes from getPlacement, not from the
            // network placement used in trackRevenue.
            adRevenue.setAdRevenueNetwork(ad.getNetworkName());
            adRevenue.setAdRevenueUnit(ad.getAdUnitId());
            adRevenue.setAdRevenuePlacement(ad.getPlacement());
            // Any exception, including one from a null ad, is printed and not rethrown, so the
            // caller's later reporting still runs.
            Adjust.trackAdRevenue(adRevenue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void reportEmpty(String revenueType, String adRevenue) {
    }
}
