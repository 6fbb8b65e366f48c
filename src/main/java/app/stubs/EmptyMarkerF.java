/*
 * Declares a package-private class with no members or behaviour.
 */
package app.stubs;

class EmptyMarkerF {
}
