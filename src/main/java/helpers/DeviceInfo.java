/*
 * An empty class with no members, visible only inside the helpers package.
 */
package helpers;

class DeviceInfo {
}
