package monitor;

/**
 * Stand-in for the Open Measurement SDK's source of the audio settings value.
 */
public class AppMetaProvider {

    public AppMetaData getAppMetaData() {
        return new AppMetaData();
    }
}
