// Stand-in for the Mobile Ads SDK's AdSize: a banner size in dp that gives its height in pixels.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    // The standard 320x50 banner.
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;
    // Set by app.ratedialog.AdSizeCalculator on each size it hands out and read by nothing; an SDK-internal
    // flag with no public name, so it keeps its obfuscated one.
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
