// Stand-in for the Mobile Ads SDK's holder of the flag reader; with no server-side flags, a flag reads as its default.
package c.c.b.d.f.a;

public class jk2 {
    public static final jk2 j = new jk2();

    public final a_2 f = new a_2();

    public static class a_2 {
        public <T> T a(p<T> flag) {
            return flag.defaultValue;
        }
    }
}
