package errors;

/**
 * Stand-in for the SCAR adapter's error handler.
 */
public interface ErrorHandler {
    void handleError(String error);
}
