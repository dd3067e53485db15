package app.ui;

import com.google.android.gms.ads.AdListener;

import labs.onyx.marathilovestatus.SearchListActivity;

/**
 * After an interstitial closes, reloads the ad and runs the row action pendingAction names: the
 * same action the row runs when no ad is shown.
 */
public class SearchAdCloseListener extends AdListener {
    public final SearchListActivity activity;

    public SearchAdCloseListener(SearchListActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        if (activity.pendingAction.contains("copy")) {
            activity.copyStatus();
        } else if (activity.pendingAction.contains("b2")) {
            activity.addToFavourites();
        } else if (activity.pendingAction.contains("b3")) {
            activity.shareStatus();
        }
    }
}
