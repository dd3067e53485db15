package app.ratedialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdSize;

/**
 * Calculates and returns an appropriate ad size for the
 * width of the device's display.
 *
 */
public class AdSizeCalculator {

    /**
     * Gets an appropriate ad size for a particular display size and user device.
     */
    public AdSize getAdSize(Context context) {
        // Determine the width of the user's device in dp.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Converts pixels to dp, e.g. 1080 px at density 3.0 gives 360 dp.
        int displayWidth = (int) (metrics.widthPixels / metrics.density);

        int deviceHeight = getDeviceHeight(context);

        AdSize adSize;
        if (deviceHeight == -1) {
            // Without display metrics the AdSize.BANNER size is used as is.
            adSize = AdSize.BANNER;
        } else {
            // Ads may take at most 15% of the screen height and never more than 90 dp, e.g. 640 dp
            // allows 90 and 400 dp allows 60.
            int maxAdHeight = Math.min(90, Math.round(deviceHeight * 0.15f));
            int suggestedHeight;
            // Scales the 728x90, 468x60 and 320x50 shapes to the width, with fixed heights in the
            // gaps; 360 dp wide gives round(50*1.125) = 56.
            if (displayWidth > 655) {
                suggestedHeight = Math.round(90 * (displayWidth / 728f));
            } else if (displayWidth > 632) {
                suggestedHeight = 81;
            } else if (displayWidth > 526) {
                suggestedHeight = Math.round(60 * (displayWidth / 468f));
            } else if (displayWidth > 432) {
                suggestedHeight = 68;
            } else {
                suggestedHeight = Math.round(50 * (displayWidth / 320f));
            }

            // The minimum of 50 wins over the screen-height cap, so short screens still get 50.
            int adHeight = Math.max(Math.min(suggestedHeight, maxAdHeight), 50);

            int adWidth = displayWidth;
            adSize = new AdSize(adWidth, adHeight);
        }

        adSize.d = true;
        return adSize;
    }

    /**
     * Helper method to get the device height in dp, or -1 when the display metrics are unavailable.
     */
    private int getDeviceHeight(Context context) {
        int height = -1;
        DisplayMetrics displayMetrics = null;
        Configuration configuration = null;

        if (context != null) {
            Resources resources = null;
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                resources = applicationContext.getResources();
            } else {
                resources = context.getResources();
            }

            if (resources != null) {
                displayMetrics = resources.getDisplayMetrics();
                configuration = resources.getConfiguration();
            }
        }

        if (displayMetrics != null && configuration != null) {
            // Uses the application context's metrics when possible, which describe the whole
            // display rather than one window.
            height = displayMetrics.heightPixels;

            height = Math.round(height / displayMetrics.density);
        }
        return height;
    }
}
