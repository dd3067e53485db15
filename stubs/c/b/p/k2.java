// Stand-in for the AppBrain SDK's remote settings: with no server to ask, a setting answers its default.
package c.b.p;

public class k2 {
    public static double a(String name, double defaultValue) {
        return defaultValue;
    }
}
