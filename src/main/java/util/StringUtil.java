/*
 * Null-safe emptiness check: both null and "" count as empty.
 */
package util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
