package app.ui;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * Ends the thank-you countdown: stops its own timer and finishes the activity on the main thread.
 */
public class ThankYouTimerTask extends TimerTask {
    public final MainActivity activity;
    public final Timer timer;

    public ThankYouTimerTask(MainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.cancel();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
