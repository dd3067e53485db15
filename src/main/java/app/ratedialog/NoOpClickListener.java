package app.ratedialog;

import android.content.DialogInterface;

/**
 * There is nothing to this "listener".  It just uses the standard behavior of DialogInterface to dismiss.
 */
public class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * The manager is accepted only to match the other listeners and is not kept.
     */
    public NoOpClickListener(RateUsManager manager) {

    }

    /**
     * Empty on purpose; the dialog dismisses itself after the click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
