/*
 * When an interstitial on the OwnCreation screen closes, loads the next ad and then finishes the
 * action the ad interrupted, as named in pendingAction.
 */
package app.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;

import java.util.Timer;

import labs.onyx.marathilovestatus.OwnCreation;

public class OwnCreationTask extends AdListener {
    public final OwnCreation creation;

    public OwnCreationTask(OwnCreation creation) { this.creation = creation; }

    @Override
    public void onAdClosed() {
        creation.loadInterstitialAd();
        // Copy is checked first, so a pendingAction containing both words copies; a value
        // containing neither only reloads the ad.
        if (creation.pendingAction.contains("copy")) {
            creation.copyStatus();
        } else if (creation.pendingAction.contains("share")) {
            ProgressDialog progressDialog = new ProgressDialog(creation.context);
            progressDialog.setMessage("Processing ...\nPlease Wait !!!");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Timer timer = new Timer();
            // Sharing waits 500 ms behind the dialog; OwnCreationShareTask then dismisses the
            // dialog and cancels this timer.
            timer.schedule(new OwnCreationShareTask(creation, progressDialog, timer), 500);
        }
    }
}
