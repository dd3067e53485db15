// Stands in for AppBrain's own interstitial adapter (AppBrain SDK). Its interstitials are not served
// here: it loads at once, and showing it reports it opened, then closed.
package com.appbrain.mediation;

import android.content.Context;

public class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    private a_2 listener;

    @Override
    public boolean loadInterstitial(Context context, String id, a_2 listener) {
        this.listener = listener;
        listener.d();
        return true;
    }

    @Override
    public boolean showInterstitial() {
        this.listener.e();
        this.listener.f();
        return true;
    }

    @Override
    public void onDestroy() {
    }
}
