/*
 * Static state shared by the billing classes: the outward listener and current activity, both read
 * by BillingManager, plus an id string.
 */
package billing;

import android.app.Activity;

public class BillingGlobals {
    public static BillingListener LISTENER;
    public static String UID = "";
    public static Activity currentActivity;
}
