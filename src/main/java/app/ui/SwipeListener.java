package app.ui;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import labs.onyx.marathilovestatus.StatusActivity;

/**
 * When the top card leaves the stack, drops it from the list, so the next status is on top, and
 * shows or hides the next button for what is left.
 */
public class SwipeListener implements SwipeFlingAdapterView.OnFlingListener {
    public final StatusActivity activity;
    public final StatusActivity.StatusAdapter adapter;

    public SwipeListener(StatusActivity activity, StatusActivity.StatusAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCardExit(Object card) {
        activity.statusList.remove(0);
        adapter.notifyDataSetChanged();
        activity.updateNextButtonVisibility();
    }
}
