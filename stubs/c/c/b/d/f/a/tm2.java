// Stand-in for the Mobile Ads SDK's runnable that calls an initialisation listener with the current status.
package c.c.b.d.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class tm2 implements Runnable {
    private final rm2 settings;
    private final OnInitializationCompleteListener listener;

    public tm2(rm2 settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.a());
    }
}
