// Stand-in for the Mobile Ads SDK's initialisation status, handed to the initialisation listener.
package c.c.b.d.a.x;

public class b_2 {
}
