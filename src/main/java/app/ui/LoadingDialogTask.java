/*
 * After an interstitial closes, requests the next ad and shows a progress dialog that cannot be
 * cancelled. The dialog's text depends on activity.lastType. After 500 ms, MainActivityTimerTask
 * receives the dialog and the timer.
 */
package app.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;

import java.util.Timer;

import labs.onyx.marathilovestatus.MainActivity;

public class LoadingDialogTask extends AdListener {
    public final MainActivity activity;

    public LoadingDialogTask(MainActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        ProgressDialog progressDialog = new ProgressDialog(activity.context);
        // A lastType containing category or fav gives the Loading text, and one containing search
        // or random gives the Processing text; any other value shows the dialog with no message.
        boolean a = activity.lastType.contains("category") | activity.lastType.contains("fav");
        boolean b = activity.lastType.contains("search") | activity.lastType.contains("random");
        if (a) { progressDialog.setMessage("Loading ...\nPlease Wait !!!"); }
        else if (b) { progressDialog.setMessage("Processing ...\nPlease Wait !!!"); }
        progressDialog.setCancelable(false);
        progressDialog.show();
        Timer timer = new Timer();
        timer.schedule(new MainActivityTimerTask(activity, progressDialog, timer), 500);
    }
}
