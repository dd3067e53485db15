// Stand-in for ActionBar under its short name (AppCompat library); hands on to androidx.appcompat.app.ActionBar.
package b.b.c;

import androidx.appcompat.app.ActionBar;

public class a_2 extends ActionBar {

    public a_2(android.app.ActionBar bar) {
        super(bar);
    }

    /** hide */
    public void f() {
        bar.hide();
    }
}
