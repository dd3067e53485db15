/*
 * Decides how often an ad is shown by counting calls in a single shared instance and returning
 * true once the count passes a random threshold.
 */
package app.ratedialog;

import android.util.Log;

import java.util.Random;

public class AdFrequencyCounter {
    public static final AdFrequencyCounter instance = new AdFrequencyCounter();
    public int count = 0;

    public AdFrequencyCounter() {
        Log.d("DataHolder", String.valueOf(count));
    }

    public boolean shouldShowAd() {
        count++;
        // The threshold is redrawn each call from 2 to 4, so a true result comes on the third call
        // at the earliest and by the fifth at the latest.
        int c = new Random().nextInt(3) + 2;
        Log.d("DataHolder", count + " " + c);
        if (count > c) {
            //show now reset
            count = 0;
            return true;
        }
        return false;
    }

}
