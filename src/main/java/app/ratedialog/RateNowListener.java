package app.ratedialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.marathilovestatus.R;

/**
 * Listener used to handle a click on the "Rate Now" button.
 * This button opens the app link to rate the app. It additionally marks on the shared preferences that the user has done this.
 */
public class RateNowListener implements DialogInterface.OnClickListener {

    public final RateUsManager manager;

    public RateNowListener(RateUsManager manager) {

        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops only the rate prompt; the share prompt and call counter are unaffected.
        manager.editor.putBoolean("showrateus",false);
        manager.editor.commit();

        Uri marketUri = Uri.parse(manager.context.getResources().getString(R.string.app_link));
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // The preference is committed before leaving the app so it survives even if the process
        // ends.
        manager.context.startActivity(linkIntent);
    }
}
