/*
 * Callback for a change of consent state, given the new value.
 */
package consent;

public interface ConsentListener {
    void onStateChanged(boolean state);
}
