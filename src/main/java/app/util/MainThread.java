package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread: a handler to post work on it, and a check that the caller runs on it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
