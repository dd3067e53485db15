package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Sends the top card off to show the next one; when an ad is shown, its close callback does so.
 */
public class NextClickListener implements View.OnClickListener {
    public final StatusActivity activity;

    public NextClickListener(StatusActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.action = "next";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.f();
                    return;
                }
                activity.requestInterstitialAd();
            }
            activity.swipeToNextStatus();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.swipeToNextStatus();
        }
    }
}
