package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Adds the random status to the favourites; when an ad is shown, its close callback does so.
 */
public class FavouriteClickListener2 implements View.OnClickListener {
    public final RandomStatus activity;

    public FavouriteClickListener2(RandomStatus activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pendingAction = "fav";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                activity.loadInterstitialAd();
            }
            activity.addToFavourites();
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            activity.addToFavourites();
        }
    }
}
