package errors;

/**
 * Stand-in for the SCAR adapter's reporter of interstitial errors; only its type is named here.
 */
public interface ErrorReporter {
}
