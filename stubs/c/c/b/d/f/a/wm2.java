// Stand-in for the Mobile Ads SDK's placeholder manager used when initialisation is unavailable.
package c.c.b.d.f.a;

public class wm2 {
    private final rm2 settings;

    public wm2(rm2 settings) {
        this.settings = settings;
    }
}
