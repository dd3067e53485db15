package app.ui.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection; the app sets up the one instance at start.
 */
public class InternetChecker {
    public static InternetChecker instance;
    public final Context context;

    public InternetChecker(Context context) { this.context = context; }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
