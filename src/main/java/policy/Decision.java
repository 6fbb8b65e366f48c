/*
 * Four outcomes that an Evaluator can return for an annotation.
 */
package policy;

public enum Decision {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
