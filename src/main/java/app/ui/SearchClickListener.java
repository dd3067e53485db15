/*
 * Handles the search button by saving the query and setting lastType to search on the activity.
 * When online with an interstitial ready, it shows the ad and leaves opening the search to the ad
 * listener. Otherwise it opens the search directly. An empty query only shows a toast.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.network.InternetChecker;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View view) {
        activity.searchLayout.startAnimation(activity.buttonAnimation);
        activity.lastType = "search";
        EditText editMessage = activity.findViewById(R.id.editTextinput);
        activity.searchQuery = editMessage.getText().toString();
        // compareTo returns 0 only for an exactly empty string, so a query of spaces still runs a
        // search.
        if (activity.searchQuery.compareTo("") != 0) {
            // When offline, no ad is shown or requested and the search opens straight away.
            if (InternetChecker.instance.isConnected()) {
                // The search is opened from the ad listener once the ad is closed
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    return;
                }
                // If no ad is ready, one is requested for a later click and the search goes ahead
                // without waiting for it.
                activity.loadInterstitialAd();
            }
            MainActivity.openSearch(activity);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please, Enter Word !!!", Toast.LENGTH_SHORT).show();
        }
    }

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
