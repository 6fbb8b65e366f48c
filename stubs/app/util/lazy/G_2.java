package app.util.lazy;

/**
 * Stand-in for a Kotlin standard library file-facade part, which Kotlin keeps package-private: the
 * empty base of the facade E_2.
 */
class G_2 {
}
