// Stands in for AppBrain's own banner adapter (AppBrain SDK). Its banners are not served here: it
// loads at once and hands its listener a plain view.
package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

public class AppBrainAppBrainBannerAdapter implements AppBrainBannerAdapter {
    private View view;

    @Override
    public boolean loadBanner(Context context, String id, a_2 listener) {
        this.view = new View(context);
        listener.a();
        return true;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
