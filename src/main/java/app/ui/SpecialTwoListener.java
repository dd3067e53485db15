/*
 * Builds a plain-text share intent from the daily description cached in the prefs and opens the
 * system chooser. Nothing is fetched here, so until the prefs hold a description, the placeholder
 * "loading..." is what gets shared.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

/**
 * The second special button: shares the status of the day with the text the other screens share.
 */
public class SpecialTwoListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpecialTwoListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        // The text is a fixed heading, a blank line, the description, a blank line, then a fixed
        // invite followed by the share_status string resource.
        String subData = "मराठी स्टेटस : " + "\n\n" +
                activity.prefs.getString("description", "loading...") + "\n\n" +
                "आता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : " + activity.getResources().getString(R.string.share_status);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share Via");
        intent.putExtra(Intent.EXTRA_TEXT, subData);
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
