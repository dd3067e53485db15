package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Copies the random status; when an ad is shown, its close callback copies it.
 */
public class CopyClickListener2 implements View.OnClickListener {
    public final RandomStatus activity;

    public CopyClickListener2(RandomStatus activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pendingAction = "copy";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.loadInterstitialAd();
            }
            activity.copyStatus();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.copyStatus();
        }
    }
}
