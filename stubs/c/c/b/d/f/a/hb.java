// Stand-in for the Mobile Ads SDK's adapter creator, handed to the remote manager.
package c.c.b.d.f.a;

public class hb {
}
