package app.ui;

import android.view.animation.Animation;
import android.widget.TextView;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * Sets the label to "1" and restarts its animation, the countdown's last step.
 */
public class ThankYouFadeRunnable extends CountdownRunnable {
    public ThankYouFadeRunnable(MainActivity activity, TextView view, Animation animation) {
        super(activity, view, animation);
    }

    @Override
    public void run() {
        textView.setText("1");
        textView.startAnimation(animation);
    }
}
