package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Shares the top card; when an ad is shown, its close callback shares it, which action names.
 */
public class ShareClickListener implements View.OnClickListener {
    public final StatusActivity activity;

    public ShareClickListener(StatusActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.action = "share";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.f();
                    return;
                }
                activity.requestInterstitialAd();
            }
            activity.shareStatus();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.shareStatus();
        }
    }
}
