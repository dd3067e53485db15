package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Shares the random status; when an ad is shown, its close callback shares it.
 */
public class ShareClickListener2 implements View.OnClickListener {
    public final RandomStatus activity;

    public ShareClickListener2(RandomStatus activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pendingAction = "share";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.loadInterstitialAd();
            }
            activity.shareStatus();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.shareStatus();
        }
    }
}
