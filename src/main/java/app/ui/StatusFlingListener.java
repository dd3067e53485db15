package app.ui;

import android.util.Log;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * The random screen's one-card stack: refreshStatus refills the list itself, so a card leaving
 * changes nothing here.
 */
public class StatusFlingListener implements SwipeFlingAdapterView.OnFlingListener {
    public final RandomStatus activity;

    public StatusFlingListener(RandomStatus activity) { this.activity = activity; }

    @Override
    public void onCardExit(Object card) {
        Log.d("RandomStatus", "card left: " + activity.currentStatus.statusId);
    }
}
