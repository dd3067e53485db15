// Stand-in for the Mobile Ads SDK's initialisation-complete listener.
package c.c.b.d.a.x;

public interface c_2 {
    void a(b_2 initializationStatus);
}
