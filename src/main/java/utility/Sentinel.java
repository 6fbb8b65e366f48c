/*
 * Final package-private class whose only member is an empty no-argument constructor.
 */
package utility;

final class Sentinel {

    Sentinel() {
    }
}
