// Stand-in for the AppBrain SDK's entry point: f(...) keeps the application context.
package c.b.r;

import android.content.Context;

import c.b.e_2;

public class j_2 {
    public static Context a;

    public static void f(e_2 init) {
        a = init.a;
    }
}
