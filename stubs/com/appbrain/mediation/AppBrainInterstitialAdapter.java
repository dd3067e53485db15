// Stands in for AppBrain's interstitial mediation adapter interface (AppBrain SDK): the call the
// interstitial mediator makes on an adapter, and the listener the adapter reports to.
package com.appbrain.mediation;

import app.mediation.ErrorCode;

public interface AppBrainInterstitialAdapter {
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
