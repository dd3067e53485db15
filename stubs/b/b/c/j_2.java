// Stand-in for AppCompatActivity under its short name (AppCompat library); hands on to androidx.appcompat.app.AppCompatActivity.
package b.b.c;

import android.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class j_2 extends AppCompatActivity {

    /** setSupportActionBar */
    public void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar: the window's action bar, or null when there is none. */
    public a_2 p() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
