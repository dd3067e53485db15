/*
 * Handles a click on the own-creation button by playing the activity's shared button animation on
 * the given layout and opening the OwnCreation activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.OwnCreation;

public class CreationButtonListener implements View.OnClickListener {
    public final RelativeLayout layout;
    public final MainActivity activity;

    public CreationButtonListener(MainActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The animation starts before the intent is sent; SearchClickListener reuses the same
        // buttonAnimation object on its own layout.
        layout.startAnimation(activity.buttonAnimation);
        Intent newCreation = new Intent(activity.context, OwnCreation.class);
        activity.startActivity(newCreation);
    }
}
