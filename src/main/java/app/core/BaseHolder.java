/*
 * Empty package-private class with no members and no behaviour of its own.
 */
package app.core;

class BaseHolder {
}
