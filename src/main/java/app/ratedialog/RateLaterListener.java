package app.ratedialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener used to handle a click on the "Later" button of the rate dialog.
 * It finishes the current activity.
 */
public class RateLaterListener implements DialogInterface.OnClickListener {

    public final RateUsManager manager;

    public RateLaterListener(RateUsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ((Activity) manager.context).finish();
    }
}
