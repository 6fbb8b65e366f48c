/*
 * The private constructor keeps this final ka_2 subclass from being instantiated elsewhere.
 */
package app.util.lazy;

public final class ia_2 extends ka_2 {
    private ia_2() {
    }
}
