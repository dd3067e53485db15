/*
 * Each run sets the given TextView to "3" and starts the supplied animation on it.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.TextView;

import labs.onyx.marathilovestatus.MainActivity;

public class CountdownRunnable implements Runnable {
    public final TextView textView;
    public final Animation animation;

    public CountdownRunnable(MainActivity activity, TextView view, Animation animation) {
        this.textView = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        textView.setText("3");
        textView.startAnimation(animation);
    }
}
