package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Copies the top card; when an ad is shown, its close callback copies it, which action names.
 */
public class CopyClickListener implements View.OnClickListener {
    public final StatusActivity activity;

    public CopyClickListener(StatusActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.action = "copy";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.f();
                    return;
                }
                activity.requestInterstitialAd();
            }
            activity.copyStatusToClipboard();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.copyStatusToClipboard();
        }
    }
}
