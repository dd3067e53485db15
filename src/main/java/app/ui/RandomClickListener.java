package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Shows a new random status; when an ad is shown, its close callback does so.
 */
public class RandomClickListener implements View.OnClickListener {
    public final RandomStatus activity;

    public RandomClickListener(RandomStatus activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pendingAction = "refresh";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.loadInterstitialAd();
            }
            activity.refreshStatus();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.refreshStatus();
        }
    }
}
