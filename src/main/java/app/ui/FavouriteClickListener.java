package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import labs.onyx.marathilovestatus.R;
import labs.onyx.marathilovestatus.StatusActivity;

/**
 * Adds the top card to the favourites, ad-gated like the other buttons. On an own card the button
 * shows the e-mail icon instead and sends the status by e-mail, as the own-creation list does.
 */
public class FavouriteClickListener extends StatusActionListener {
    public FavouriteClickListener(StatusActivity activity) { super(activity, "fav"); }

    @Override
    public void run() { activity.addStatusToFavourites(); }

    @Override
    public void onClick(View view) {
        if (!activity.type.contains("own")) {
            super.onClick(view);
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.email_id)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " : Suggest a new status");
        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.statusList.get(0).text);
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity.context, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
