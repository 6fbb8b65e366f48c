package ads;

/**
 * Stand-in for the SCAR adapter's ad metadata: the ad unit id and the ad string.
 */
public class ScarAdMetadata {

    private final String adUnitId;
    private final String adString;

    public ScarAdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
