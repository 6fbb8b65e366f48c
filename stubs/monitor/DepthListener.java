package monitor;

/**
 * Stand-in for the Open Measurement SDK's device-volume listener.
 */
public interface DepthListener {
    void onDepthChanged(float depth);
}
