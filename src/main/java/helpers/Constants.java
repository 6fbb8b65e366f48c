/*
 * A class that cannot be instantiated and only exposes DeviceInfo's inherited members under the
 * name Constants.
 */
package helpers;

public final class Constants extends DeviceInfo {
    private Constants() {
    }
}
