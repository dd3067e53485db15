// Stand-in for the Mobile Ads SDK's AdListener under the obfuscated name: a thin subclass of AdListener,
// whose close callback c() it inherits.
package c.c.b.d.a;

import com.google.android.gms.ads.AdListener;

public class c_2 extends AdListener {
}
