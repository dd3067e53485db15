package app.main.core;

import com.google.android.gms.ads.AdListener;

import labs.onyx.marathilovestatus.ListActivity;

/**
 * After an interstitial closes, reloads the ad and runs the row action pendingAction names: the
 * same action the row runs when no ad is shown.
 */
public class InterstitialListener extends AdListener {
    public final ListActivity activity;

    public InterstitialListener(ListActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        if (activity.pendingAction.contains("copy")) {
            activity.copyStatus();
        } else if (activity.pendingAction.contains("b2")) {
            activity.shareOrBookmark();
        } else if (activity.pendingAction.contains("b3")) {
            activity.shareStatus();
        }
    }
}
