// Stand-in for com.google.android.material.snackbar.Snackbar (Material library): a TextView shown over the view for a while.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    /** Duration in milliseconds. */
    public static final int LENGTH_LONG = 2750;

    private final ViewGroup parent;
    private final TextView textView;
    private final int duration;

    private Snackbar(ViewGroup parent, TextView textView, int duration) {
        this.parent = parent;
        this.textView = textView;
        this.duration = duration;
    }

    /**
     * The text goes at the bottom of the view when it is a ViewGroup, else of its root view.
     */
    public static Snackbar make(View view, String text, int duration) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xFF323232);
        int padding = Math.round(16 * view.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new Snackbar(parent, textView, duration);
    }

    public void show() {
        parent.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(textView);
            }
        }, duration);
    }
}
