package app.ui;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * The card screen's buttons: the action word is recorded for the ad's close callback, which runs
 * the action when a due and loaded ad is shown; otherwise the action runs at once.
 */
public abstract class StatusActionListener implements View.OnClickListener {
    public final StatusActivity activity;
    public final String action;

    public StatusActionListener(StatusActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    /** The action itself, the one the ad's close callback runs for this word. */
    public abstract void run();

    @Override
    public void onClick(View view) {
        activity.action = action;
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.requestInterstitialAd();
            }
            run();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            run();
        }
    }
}
