package annotations;

/**
 * A producer of values of a certain type.
 *
 * @param <T> the type of the values returned by this provider.
 */
public interface Provider<T> {

    /** Returns a value. */
    T get();
}
