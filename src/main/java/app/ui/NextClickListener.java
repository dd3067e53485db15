package app.ui;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Sends the top card off to show the next one, ad-gated.
 */
public class NextClickListener extends StatusActionListener {
    public NextClickListener(StatusActivity activity) { super(activity, "next"); }

    @Override
    public void run() { activity.swipeToNextStatus(); }
}
