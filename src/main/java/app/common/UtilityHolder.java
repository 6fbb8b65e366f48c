/*
 * Final subclass of UtilityBase whose only constructor is private.
 */
package app.common;

public final class UtilityHolder extends UtilityBase {
    private UtilityHolder() {
    }
}
