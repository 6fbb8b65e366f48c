package monitor;

/**
 * Stand-in for the Open Measurement SDK's audio settings value that the volume observer is made with.
 */
public class AppMetaData {
}
