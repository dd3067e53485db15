/*
 * One-shot timer task that dismisses the progress dialog, cancels the Timer it was scheduled on,
 * and then shares the status on the OwnCreation screen.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.marathilovestatus.OwnCreation;

public class OwnCreationShareTask extends TimerTask {
    public final OwnCreation creation;
    public final ProgressDialog dialog;
    public final Timer timer;

    public OwnCreationShareTask(OwnCreation creation, ProgressDialog dialog, Timer timer) {
        this.creation = creation;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // The task is scheduled only once, so cancelling here ends the Timer and its background
        // thread.
        timer.cancel();
        creation.shareStatus();
    }
}
