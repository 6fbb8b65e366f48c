/*
 * Holds no members, and the private constructor blocks instances.
 */
package internal;

public final class Utils {

  private Utils() {}
}
