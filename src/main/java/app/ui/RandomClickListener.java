/*
 * Gives RandomActionListener the word "refresh" and, as the action itself, a call to
 * refreshStatus.
 */
package app.ui;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Shows a new random status, ad-gated.
 */
public class RandomClickListener extends RandomActionListener {
    public RandomClickListener(RandomStatus activity) { super(activity, "refresh"); }

    @Override
    public void run() { activity.refreshStatus(); }
}
