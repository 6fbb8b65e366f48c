/*
 * The private constructor keeps this final Q_2 subclass from being instantiated elsewhere.
 */
package app.util.lazy;

public final class L_2 extends Q_2 {
    private L_2() {
    }
}
