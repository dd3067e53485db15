/*
 * Dialog button handler that builds an ACTION_VIEW intent from the app_link string resource and
 * starts it from the manager's context.
 */
package app.ratedialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.marathilovestatus.R;

/**
 * Listener that opens the app link from the resources.
 */
public class OpenAppLinkListener implements DialogInterface.OnClickListener {

    public final RateUsManager manager;

    public OpenAppLinkListener(RateUsManager manager) {

        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The context comes from the RateUsManager that created this listener.
        Uri marketUri = Uri.parse(manager.context.getResources().getString(R.string.app_link));
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        manager.context.startActivity(linkIntent);
    }
}
