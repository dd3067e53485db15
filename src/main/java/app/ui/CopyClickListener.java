/*
 * Copy action for StatusActivity: hands StatusActionListener the key "copy", and run() copies the
 * status to the clipboard.
 */
package app.ui;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Copies the top card, ad-gated.
 */
public class CopyClickListener extends StatusActionListener {
    public CopyClickListener(StatusActivity activity) { super(activity, "copy"); }

    @Override
    public void run() { activity.copyStatusToClipboard(); }
}
