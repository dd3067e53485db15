/*
 * Copy action for RandomStatus: hands RandomActionListener the key "copy", and run() calls the
 * activity's copyStatus.
 */
package app.ui;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Copies the random status, ad-gated.
 */
public class CopyClickListener2 extends RandomActionListener {
    public CopyClickListener2(RandomStatus activity) { super(activity, "copy"); }

    @Override
    public void run() { activity.copyStatus(); }
}
