/*
 * Global switch, read and written directly as a public static field, starting false.
 */
package analytics;

public class SdkFlags {
    public static boolean enabled;
}
