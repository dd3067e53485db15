// Stand-in for the Mobile Ads SDK's AdRequest (and its Builder, a_2) under the obfuscated name: thin subclasses
// of AdRequest and AdRequest.Builder.
package c.c.b.d.a;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {
    protected e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
        public a_2 a(Class<?> adapterClass, Bundle extras) {
            addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        public e_2 b() {
            return new e_2(this);
        }
    }
}
