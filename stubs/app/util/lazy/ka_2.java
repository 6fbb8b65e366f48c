package app.util.lazy;

/**
 * Stand-in for a Kotlin standard library file-facade part, which Kotlin keeps package-private: the
 * empty base of the facade ia_2.
 */
class ka_2 {
}
