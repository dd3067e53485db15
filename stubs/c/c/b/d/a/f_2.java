// Stand-in for the Mobile Ads SDK's AdSize under its obfuscated name: a thin subclass of AdSize.
package c.c.b.d.a;

import com.google.android.gms.ads.AdSize;

public class f_2 extends AdSize {
    // The standard 320x50 banner.
    public static final f_2 o = new f_2(320, 50);

    public boolean d;

    public f_2(int width, int height) {
        super(width, height);
    }
}
