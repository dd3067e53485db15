package app.ui;

import android.view.View;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's category tile: scrolls the list to the first category row, just below the header.
 */
public class OpenCategoryListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenCategoryListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        activity.listView.setSelection(activity.listView.getHeaderViewsCount());
    }
}
