/*
 * Callback that receives one revenue event as a JSON string.
 */
package ad.manager;

public interface RevenueEventCallback {
    void onResult(String revenueJson);
}
