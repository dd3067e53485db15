// Stand-in for ActionBarDrawerToggle (AppCompat library), under its short name: the toolbar's navigation icon opens and closes the drawer.
package b.b.c;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.e.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {
    /** Puts the icon on the toolbar. */
    public final ToolbarDelegate a;
    /** The drawer this toggle opens and closes. */
    public final DrawerLayout b;
    /** The icon. */
    public final d_2 c;
    /** Content description while the drawer is closed ("open drawer"). */
    public final int d;
    /** Content description while the drawer is open ("close drawer"). */
    public final int e;
    /** Set once the missing-icon warning has been given. */
    public boolean f;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        TypedArray colors = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        c = new d_2(toolbar.getContext(), colors.getColor(0, 0xFF000000));
        colors.recycle();
        d = openDrawerContentDescRes;
        e = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.n(Gravity.START)) {
                    b.b(Gravity.START);
                } else {
                    b.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Sets the icon to the drawer's position, 0 closed and 1 open.
     */
    public void e(float position) {
        c.setPosition(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1.0F);
        a.a(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0.0F);
        a.a(c, d);
    }

    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the toolbar, and so its navigation icon, is shown. */
        public boolean b() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        /** Shows the icon as the toolbar's navigation icon, with that content description. */
        public void a(d_2 icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
