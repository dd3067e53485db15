// Stand-in for the Mobile Ads SDK's AdListener: the close callback c() hands on to onAdClosed().
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void c() {
        onAdClosed();
    }
}
