// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (AppCompat library): the toolbar's navigation icon opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Puts the icon on the toolbar. */
    public final ToolbarDelegate a;
    /** The drawer this toggle opens and closes. */
    public final DrawerLayout b;
    /** The icon. */
    public final DrawerArrowDrawable c;
    /** Content description while the drawer is closed ("open drawer"). */
    public final int d;
    /** Content description while the drawer is open ("close drawer"). */
    public final int e;
    /** Set once the missing-icon warning has been given. */
    public boolean f;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        TypedArray colors = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        c = new DrawerArrowDrawable(toolbar.getContext(), colors.getColor(0, 0xFF000000));
        colors.recycle();
        d = openDrawerContentDescRes;
        e = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.isDrawerOpen(Gravity.START)) {
                    b.closeDrawer(Gravity.START);
                } else {
                    b.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Sets the icon to the drawer's position, 0 closed and 1 open.
     */
    public void setPosition(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        a.setActionBarUpIndicator(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        a.setActionBarUpIndicator(c, d);
    }

    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the toolbar, and so its navigation icon, is shown. */
        public boolean isNavigationVisible() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        /** Shows the icon as the toolbar's navigation icon, with that content description. */
        public void setActionBarUpIndicator(DrawerArrowDrawable icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
