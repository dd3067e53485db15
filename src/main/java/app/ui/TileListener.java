package app.ui;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's tiles that open a screen, ad-gated like the category buttons: lastType names the
 * screen, which the ad's close listener opens when a due and loaded ad is shown; otherwise it
 * opens at once.
 */
public abstract class TileListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String type;

    public TileListener(MainActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    /** Opens the screen, as the ad's close listener does for this lastType. */
    public abstract void open();

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        activity.lastType = type;
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.loadInterstitialAd();
            }
            open();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            open();
        }
    }
}
