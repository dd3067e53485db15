// Stand-in for the Mobile Ads SDK's AdView under the obfuscated name: a thin subclass of AdView.
package c.c.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class h_2 extends AdView {
    public h_2(Context context) {
        super(context);
    }

    public void a(e_2 request) {
        loadAd(request);
    }
}
