package app.util.lazy;

/**
 * Stand-in for a Kotlin standard library file-facade part, which Kotlin keeps package-private: the
 * empty base of the facade L_2.
 */
class Q_2 {
}
