/*
 * Handles the positive button of the share prompt shown by RateUsManager.showPromptIfDue. It first
 * turns the share prompt off for good, then sends a plain-text share intent through a chooser
 * started from the manager's context. The message text matches RateUsManager.shareApp except for
 * the resource string appended at the end.
 */
package app.ratedialog;

import android.content.DialogInterface;
import android.content.Intent;

import labs.onyx.marathilovestatus.R;

/**
 * Listener used to handle a click on the "Share Now" button.
 * It marks on the shared preferences that the user has shared and opens the share chooser.
 */
public class ShareAppListener implements DialogInterface.OnClickListener {

    /**
     * Supplies both the shared preferences editor and the context used to start the chooser.
     */
    public final RateUsManager manager;

    public ShareAppListener(RateUsManager manager) {

        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is committed before the chooser opens, so the share prompt stays off even if
        // the user backs out of sharing.
        manager.editor.putBoolean("showshare",false);
        manager.editor.commit();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Ends with the share_user_interact resource, which sets it apart from the text built in
        // RateUsManager.shareApp.
        String shareBody = "\u096d,\u0967\u0966\u0966+ \u092e\u0930\u093e\u0920\u0940 \u092a\u094d\u0930\u0947\u092e \u0938\u094d\u091f\u0947\u091f\u0938 \u0935 \u090f\u0938\u090f\u092e\u090f\u0938\u091a\u093e \u0938\u0902\u0917\u094d\u0930\u0939, \u0916\u093e\u0938 \u0924\u0941\u092e\u091a\u094d\u092f\u093e\u0938\u093e\u0920\u0940.\n\n"
                + "\u27a4 \u0935\u093f\u0936\u0947\u0937 \u0935\u0948\u0936\u093f\u0937\u094d\u091f\u094d\u092f\u0947:\n"
                + "\u2022 \u0926\u0930\u0930\u094b\u091c \u090f\u0915 \u0935\u093f\u0936\u0947\u0937 \u092a\u094d\u0930\u0947\u092e \u0938\u094d\u091f\u0947\u091f\u0938.\n"
                + "\u2022 \u0938\u094d\u091f\u0947\u091f\u0938\u091a\u0947 \u0968\u0966+ \u0935\u093f\u092d\u093e\u0917\u093e\u0902\u092e\u0927\u094d\u092f\u0947 \u0935\u0930\u094d\u0917\u0940\u0915\u0930\u0923.\n"
                + "\u2022 \u0924\u0941\u092e\u094d\u0939\u093e\u0932\u093e \u0906\u0935\u0921\u0932\u0947\u0932\u093e \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u0972\u092a \u092e\u0927\u0942\u0928 \u0921\u093f\u0930\u0947\u0915\u094d\u091f \u0936\u0947\u0905\u0930 \u0915\u093f\u0902\u0935\u093e \u0915\u0949\u092a\u0940 \u0915\u0930\u093e.\n"
                + "\u2022 \u0924\u0941\u092e\u094d\u0939\u093e\u0932\u093e \u0906\u0935\u0921\u0932\u0947\u0932\u0947 \u0938\u094d\u091f\u0947\u091f\u0938 \u091c\u0924\u0928 \u0915\u0930\u093e \u0906\u0935\u0921\u0924\u094d\u092f\u093e \u0938\u094d\u091f\u0947\u091f\u0938\u091a\u094d\u092f\u093e \u092f\u093e\u0926\u0940 \u092e\u0927\u094d\u092f\u0947.\n"
                + "\u2022 \u0924\u0941\u092e\u091a\u0947 \u0938\u094d\u0935\u0924\u0903\u091a\u0947 \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u092c\u0928\u0935\u093e, \u0938\u0947\u0935\u094d\u0939 \u0906\u0923\u093f \u0936\u0947\u0905\u0930 \u0915\u0930\u093e.\n\n"
                + "\u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u092a\u094d\u0930\u0947\u092e\u0940\u0915\u0921\u0947 \u0905\u0938\u093e\u092f\u0932\u093e\u091a \u0939\u0935\u0947 \u0905\u0938\u0947 \u0972\u092a.\n"
                + "\u092e\u0917 \u0935\u093e\u091f \u0915\u0938\u0932\u0940 \u092a\u093e\u0939\u0924\u093e? \u0906\u0924\u094d\u0924\u093e\u091a \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u093e !!!\n\n"
                + manager.context.getResources().getString(R.string.share_user_interact);
        // The subject is taken from the app_name string resource.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, manager.context.getResources().getString(R.string.app_name));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        manager.context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
