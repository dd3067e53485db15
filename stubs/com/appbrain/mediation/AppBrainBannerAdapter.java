// Stands in for AppBrain's banner mediation adapter interface (AppBrain SDK): the calls the
// mediated banner loader makes on an adapter, and the listener it hands the adapter.
package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import app.mediation.ErrorCode;

public interface AppBrainBannerAdapter {
    boolean loadBanner(Context context, String id, a_2 listener);

    View getView();

    void onDestroy();

    // a: loaded, b: failed, c: clicked.
    interface a_2 {
        void a();

        void b(ErrorCode errorCode);

        void c();
    }
}
