// Stand-in for the Mobile Ads SDK's InterstitialAd under the obfuscated name: a thin subclass of InterstitialAd.
package c.c.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class l extends InterstitialAd {
    public l(Context context) {
        super(context);
    }

    public void d(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void b(e_2 request) {
        loadAd(request);
    }

    public void c(AdListener listener) {
        setAdListener(listener);
    }
}
