/*
 * Pairs the random screen's share button with "share", which the base class stores in
 * pendingAction rather than action.
 */
package app.ui;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Shares the random status, ad-gated.
 */
public class ShareClickListener2 extends RandomActionListener {
    public ShareClickListener2(RandomStatus activity) { super(activity, "share"); }

    @Override
    public void run() { activity.shareStatus(); }
}
