package app.ui;

import android.view.animation.Animation;
import android.widget.TextView;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * Sets the label to "2" and restarts its animation, the countdown's second step.
 */
public class ThankYouRunnable implements Runnable {
    public final TextView textView;
    public final Animation animation;

    public ThankYouRunnable(MainActivity activity, TextView view, Animation animation) {
        this.textView = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        textView.setText("2");
        textView.startAnimation(animation);
    }
}
