package app.ui;

import android.view.animation.Animation;
import android.widget.TextView;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * Sets the label to "2" and restarts its animation, the countdown's second step.
 */
public class ThankYouRunnable extends CountdownRunnable {
    public ThankYouRunnable(MainActivity activity, TextView view, Animation animation) {
        super(activity, view, animation);
    }

    @Override
    public void run() {
        textView.setText("2");
        textView.startAnimation(animation);
    }
}
