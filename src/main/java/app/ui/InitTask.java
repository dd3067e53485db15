/*
 * Ad listener that runs MainActivity's thank-you step when the ad is closed.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import labs.onyx.marathilovestatus.MainActivity;

public class InitTask extends AdListener {
    public final MainActivity activity;

    public InitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        try {
            MainActivity.showThankYou(activity);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            activity.finish();
        }
    }
}
