// Stand-in for the AppBrain SDK's ad ids; j is the exit ad's.
package c.b;

public class a_2 {
    public static final a_2 j = new a_2();
}
