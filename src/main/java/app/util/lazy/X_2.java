/*
 * The private constructor keeps this final Z_2 subclass from being instantiated elsewhere.
 */
package app.util.lazy;

public final class X_2 extends Z_2 {
    private X_2() {
    }
}
