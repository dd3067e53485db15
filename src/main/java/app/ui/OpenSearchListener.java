package app.ui;

import android.view.View;
import android.widget.EditText;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

/**
 * The header's search tile: scrolls the header back into view and gives the search box focus.
 */
public class OpenSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSearchListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        EditText input = activity.findViewById(R.id.editTextinput);
        // The header is the list's first row, so scrolling to row 0 brings the search box into view;
        // a scroll, unlike a selection, neither skips the unselectable header nor lays the list out
        // again, which would take the focus back to the list.
        activity.listView.smoothScrollToPosition(0);
        input.requestFocus();
    }
}
