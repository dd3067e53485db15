// Stand-in for the Mobile Ads SDK's runnable that calls an initialisation listener with the current status.
package c.c.b.d.f.a;

import c.c.b.d.a.x.c_2;

public class tm2 implements Runnable {
    private final rm2 settings;
    private final c_2 listener;

    public tm2(rm2 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.a());
    }
}
