/*
 * Empty package-private class with no fields or methods.
 */
package app.config;

class Placeholder {
}
