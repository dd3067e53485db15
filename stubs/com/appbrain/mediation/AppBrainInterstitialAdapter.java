// Stands in for AppBrain's interstitial mediation adapter interface (AppBrain SDK): the calls the
// interstitial mediator makes on an adapter, and the listener the adapter reports to.
package com.appbrain.mediation;

import android.content.Context;

import app.mediation.ErrorCode;

public interface AppBrainInterstitialAdapter {
    boolean loadInterstitial(Context context, String id, a_2 listener);

    boolean showInterstitial();

    void onDestroy();

    // a: failed, d: loaded, e: opened, f: closed, g: clicked.
    interface a_2 {
        void a(ErrorCode errorCode);

        void d();

        void e();

        void f();

        void g();
    }
}
