package app.ui;

import android.view.View;

import app.ratedialog.AdFrequencyCounter;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's favourites tile, ad-gated like the category buttons: when an ad is shown, its close
 * listener opens the favourites, which lastType names.
 */
public class OpenFavoritesListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenFavoritesListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        activity.lastType = "fav";
        try {
            if (AdFrequencyCounter.instance.shouldShowAd()) {
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.f();
                    return;
                }
                activity.loadInterstitialAd();
            }
            MainActivity.openFavorites(activity);
        } catch (Exception ex) {
            c.c.e.i.d_2.a().b(ex);
            MainActivity.openFavorites(activity);
        }
    }
}
