package app.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.StatusActivity;

/**
 * The first special button: opens the status of the day, as stored in the prefs, on its own card.
 */
public class SpecialOneListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpecialOneListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.buttonAnimation);
        Intent intent = new Intent(activity.context, StatusActivity.class);
        intent.putExtra("type", "daily");
        intent.putExtra("title", "आजचा विशेष स्टेटस");
        intent.putExtra("description", activity.prefs.getString("description", "loading..."));
        intent.putExtra("StatusID", activity.prefs.getInt("StatusID", 1));
        activity.startActivity(intent);
    }
}
