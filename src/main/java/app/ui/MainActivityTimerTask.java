/*
 * Runs on the Timer's own thread; the caller passes in the dialog and the Timer so the task can
 * end both before it navigates.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * One-shot task: closes the dialog, stops its own timer, then opens the screen that lastType names.
 */
public class MainActivityTimerTask extends TimerTask {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final Timer timer;

    public MainActivityTimerTask(MainActivity activity, ProgressDialog dialog, Timer timer) {
        this.activity = activity;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Cancelling the Timer drops any later runs, so the task runs only once even on a
        // repeating schedule.
        timer.cancel();
        // The checks use contains and the first match wins, so "fav_category" opens the category;
        // a lastType with none of the four words opens nothing.
        if (activity.lastType.contains("category")) {
            MainActivity.openCategory(activity);
        } else if (activity.lastType.contains("fav")) {
            MainActivity.openFavorites(activity);
        } else if (activity.lastType.contains("search")) {
            MainActivity.openSearch(activity);
        } else if (activity.lastType.contains("random")) {
            MainActivity.openRandomStatus(activity);
        }
    }
}
