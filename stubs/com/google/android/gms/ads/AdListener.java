// Stand-in for the Mobile Ads SDK's AdListener: the close callback onAdClosed().
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
