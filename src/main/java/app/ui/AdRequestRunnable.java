/*
 * Builds an AdMob request that follows the stored consent status and loads it into the activity's
 * interstitialExAd each time it runs.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import labs.onyx.marathilovestatus.MainActivity;

public class AdRequestRunnable implements Runnable {
    public final MainActivity activity;

    public AdRequestRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("LogAds", "request ExAd");
        AdRequest adRequest;
        // Only an explicit NON_PERSONALIZED status adds the npa extra; PERSONALIZED, UNKNOWN and
        // any other status take the plain request in the else branch.
        if (ConsentInformation.getInstance(activity.getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            // The npa flag is handed to the AdMob adapter through a network extras bundle keyed by
            // AdMobAdapter.class.
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder().build();
        }
        activity.interstitialExAd.loadAd(adRequest);
    }
}
