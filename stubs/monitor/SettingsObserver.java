package monitor;

/**
 * Stand-in for the Open Measurement SDK's device-volume observer: no SDK measures here, so it
 * watches nothing.
 */
public class SettingsObserver {

    public void start() {
    }

    public void stop() {
    }
}
