/*
 * One-shot timer task for the random-status screen: it dismisses the progress dialog, cancels its
 * Timer, and then calls shareStatus.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.marathilovestatus.RandomStatus;

public class RandomStatusTimerTask extends TimerTask {
    public final RandomStatus status;
    public final ProgressDialog dialog;
    public final Timer timer;

    public RandomStatusTimerTask(RandomStatus status, ProgressDialog dialog, Timer timer) {
        this.status = status;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // The task is scheduled only once, so cancelling here ends the Timer's background thread
        // before sharing starts.
        timer.cancel();
        status.shareStatus();
    }
}
