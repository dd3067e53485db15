package app.util;

/**
 * Receives the result of an asynchronous request.
 */
public interface ResultCallback {
    void onResult(Object result);
}
