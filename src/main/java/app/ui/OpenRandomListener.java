package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's random tile, ad-gated like the category buttons: when an ad is shown, its close
 * listener opens the random status, which lastType names.
 */
public class OpenRandomListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenRandomListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        activity.lastType = "random";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.f();
                    return;
                }
                activity.loadInterstitialAd();
            }
            MainActivity.openRandomStatus(activity);
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            MainActivity.openRandomStatus(activity);
        }
    }
}
