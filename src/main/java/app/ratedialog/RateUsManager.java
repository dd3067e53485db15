/*
 * Decides when to ask the user to share or rate the app, keeping a launch counter and two opt-out
 * flags in private shared preferences. Each showPromptIfDue call bumps the counter and, at fixed
 * counts, shows a dialog whose buttons are the listener classes that receive this manager. Those
 * listeners use the shared editor to switch a prompt off or use the context to start intents, and
 * the Later listeners cast it to Activity to finish it. shareApp sends the same share text
 * directly without any dialog or flag change.
 */
package app.ratedialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import labs.onyx.marathilovestatus.R;

public class RateUsManager {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Single editor shared with RateNowListener and ShareAppListener, which write the opt-out
     * flags through it.
     */
    public final SharedPreferences.Editor editor;

    public RateUsManager(Context context) {

        this.context = context;
        // The preferences file name comes from the preference_name string resource.
        preferences = context.getSharedPreferences(context.getResources().getString(R.string.preference_name), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // Counts calls and shows the share or rate dialog at fixed counts; returns false when a dialog was shown.
    public boolean showPromptIfDue() {
        boolean showRateUs = preferences.getBoolean("showrateus", true);
        boolean showShare = preferences.getBoolean("showshare", true);
        int count = preferences.getInt("count", 0);
        Log.d("rateuscoded :", showRateUs + "  " + showShare + "  " + count);
        // The counter is stored and committed before any check, so every call counts whether or
        // not a dialog appears.
        count++;
        editor.putInt("count", count);
        editor.commit();

        // Share counts are checked first; the two lists have no number in common, so at most one
        // dialog shows per call. Example: on the ninth call with showrateus still true, the rate
        // dialog appears. After count 220 neither list matches, so no further prompts appear while
        // the counter keeps growing.
        if (showShare && (count == 3 || count == 18 || count == 40 || count == 70 || count == 100 || count == 150 || count == 200)) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder1.setTitle("Support us")
                    .setIcon(R.drawable.star)
                    .setMessage("If you Like this app,\n" + "support us by sharing this app with your friends & family. " + '\u263A' + '\uFE0F')
                    .setPositiveButton("Share Now", new ShareAppListener(this))
                    .setNegativeButton("Later", new ShareLaterListener(this))
                    .setCancelable(true).show();
            // The share dialog stops appearing only once ShareAppListener stores showshare as
            // false; Later leaves the flag set.
            return false;
        } else if (showRateUs && (count == 9 || count == 28 || count == 55 || count == 85 || count == 120 || count == 170 || count == 220)) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder1.setTitle("Did you like the app?")
                    .setIcon(R.drawable.star)
                    .setMessage("Please take a moment to rate '" + context.getResources().getString(R.string.app_name_share) + "'.\n\n" + "Thanks for your support! " + '\u263A' + '\uFE0F')
                    .setPositiveButton("Rate Now", new RateNowListener(this))
                    .setNegativeButton("Later", new RateLaterListener(this))
                    .setCancelable(true).show();

            // The rate dialog is switched off only by RateNowListener storing showrateus as false.
            return false;
        }
        return true;
    }

    /**
     * Shares without a dialog and without touching the showshare flag.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Same fixed message as ShareAppListener, but it ends with the share_normal resource
        // instead of share_user_interact.
        String shareBody = "\u096d,\u0967\u0966\u0966+ \u092e\u0930\u093e\u0920\u0940 \u092a\u094d\u0930\u0947\u092e \u0938\u094d\u091f\u0947\u091f\u0938 \u0935 \u090f\u0938\u090f\u092e\u090f\u0938\u091a\u093e \u0938\u0902\u0917\u094d\u0930\u0939, \u0916\u093e\u0938 \u0924\u0941\u092e\u091a\u094d\u092f\u093e\u0938\u093e\u0920\u0940.\n\n"
                + "\u27a4 \u0935\u093f\u0936\u0947\u0937 \u0935\u0948\u0936\u093f\u0937\u094d\u091f\u094d\u092f\u0947:\n"
                + "\u2022 \u0926\u0930\u0930\u094b\u091c \u090f\u0915 \u0935\u093f\u0936\u0947\u0937 \u092a\u094d\u0930\u0947\u092e \u0938\u094d\u091f\u0947\u091f\u0938.\n"
                + "\u2022 \u0938\u094d\u091f\u0947\u091f\u0938\u091a\u0947 \u0968\u0966+ \u0935\u093f\u092d\u093e\u0917\u093e\u0902\u092e\u0927\u094d\u092f\u0947 \u0935\u0930\u094d\u0917\u0940\u0915\u0930\u0923.\n"
                + "\u2022 \u0924\u0941\u092e\u094d\u0939\u093e\u0932\u093e \u0906\u0935\u0921\u0932\u0947\u0932\u093e \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u0972\u092a \u092e\u0927\u0942\u0928 \u0921\u093f\u0930\u0947\u0915\u094d\u091f \u0936\u0947\u0905\u0930 \u0915\u093f\u0902\u0935\u093e \u0915\u0949\u092a\u0940 \u0915\u0930\u093e.\n"
                + "\u2022 \u0924\u0941\u092e\u094d\u0939\u093e\u0932\u093e \u0906\u0935\u0921\u0932\u0947\u0932\u0947 \u0938\u094d\u091f\u0947\u091f\u0938 \u091c\u0924\u0928 \u0915\u0930\u093e \u0906\u0935\u0921\u0924\u094d\u092f\u093e \u0938\u094d\u091f\u0947\u091f\u0938\u091a\u094d\u092f\u093e \u092f\u093e\u0926\u0940 \u092e\u0927\u094d\u092f\u0947.\n"
                + "\u2022 \u0924\u0941\u092e\u091a\u0947 \u0938\u094d\u0935\u0924\u0903\u091a\u0947 \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u092c\u0928\u0935\u093e, \u0938\u0947\u0935\u094d\u0939 \u0906\u0923\u093f \u0936\u0947\u0905\u0930 \u0915\u0930\u093e.\n\n"
                + "\u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u092a\u094d\u0930\u0947\u092e\u0940\u0915\u0921\u0947 \u0905\u0938\u093e\u092f\u0932\u093e\u091a \u0939\u0935\u0947 \u0905\u0938\u0947 \u0972\u092a.\n"
                + "\u092e\u0917 \u0935\u093e\u091f \u0915\u0938\u0932\u0940 \u092a\u093e\u0939\u0924\u093e? \u0906\u0924\u094d\u0924\u093e\u091a \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u093e !!!\n\n"
                + context.getResources().getString(R.string.share_normal);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser lets the user pick the target app, with "Share via" as its title.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

}
