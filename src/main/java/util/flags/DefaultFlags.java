/*
 * Holds one shared boolean flag whose default is false.
 */
package util.flags;

public final class DefaultFlags {
    public static final Boolean defaultFlag = false;
}
