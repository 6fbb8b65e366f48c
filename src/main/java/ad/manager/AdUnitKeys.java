/*
 * Holds eleven public string constants, each built once through StringDecoder.decode when the
 * class first loads. They cover four key groups: plain unit ids for banner, interstitial, app-open
 * and reward; mediation keys; and net-opt keys.
 */
package ad.manager;

import util.StringDecoder;

public class AdUnitKeys {
    public static final String bannerUnitIdKey = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialUnitIdKey = StringDecoder.decode(new byte[]{}, "");
    public static final String appOpenUnitIdKey = StringDecoder.decode(new byte[]{}, "");
    public static final String rewardUnitIdKey = StringDecoder.decode(new byte[]{}, "");
    /**
     * The three mediation keys cover interstitial, banner and reward only, while the net-opt group
     * below has four keys, including app-open.
     */
    public static final String mediationInterstitialKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationBannerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationRewardKey = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptBannerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptRewardKey = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptAppOpenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptInterstitialKey = StringDecoder.decode(new byte[]{}, "");
}
