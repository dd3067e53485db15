package app.ui;

import android.app.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * One-shot task: closes the dialog, stops its own timer, then shares the top card.
 */
public class ShareTimerTask extends TimerTask {
    public final StatusActivity activity;
    public final ProgressDialog dialog;
    public final Timer timer;

    public ShareTimerTask(StatusActivity activity, ProgressDialog dialog, Timer timer) {
        this.activity = activity;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        timer.cancel();
        activity.shareStatus();
    }
}
