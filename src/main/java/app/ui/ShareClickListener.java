/*
 * Pairs the card screen's share button with the word "share", which the base class stores in the
 * activity's action field.
 */
package app.ui;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Shares the top card, ad-gated.
 */
public class ShareClickListener extends StatusActionListener {
    public ShareClickListener(StatusActivity activity) { super(activity, "share"); }

    @Override
    public void run() { activity.shareStatus(); }
}
