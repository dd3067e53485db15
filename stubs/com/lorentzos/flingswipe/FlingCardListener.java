// Stand-in for com.lorentzos.flingswipe.FlingCardListener (Swipecards library): moves the top card and flings it out.
package com.lorentzos.flingswipe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the top card sideways; past a quarter of its width it flies out, else it goes back. A
 * disabled stack's card is not dragged; onSelected(...) still sends it off.
 */
public class FlingCardListener implements View.OnTouchListener {
    /** True while a card is on its way out. */
    public boolean r;
    /** The card's resting position (its horizontal translation). */
    public float c_4;

    private final SwipeFlingAdapterView stack;
    private View card;
    private Object item;
    private float downX;

    protected FlingCardListener(SwipeFlingAdapterView stack) {
        this.stack = stack;
    }

    void setCard(View card, Object item) {
        this.card = card;
        this.item = item;
        if (card != null) {
            card.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != card || !stack.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                v.setTranslationX(c_4 + event.getRawX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX;
                if (Math.abs(dx) > v.getWidth() / 4f) {
                    onSelected(dx < 0, c_4, 200L);
                } else {
                    v.animate().translationX(c_4).setDuration(200L);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends the top card off to the left or right of its resting position over durationMs; when it
     * has left, the stack tells its fling listener and shows the next card.
     */
    public void onSelected(boolean left, float restingPosition, long durationMs) {
        final View outCard = card;
        final Object outItem = item;
        if (outCard == null) {
            return;
        }
        r = true;
        stack.topCard = null;
        setCard(null, null);
        float distance = stack.getWidth() + outCard.getWidth();
        outCard.animate().translationX(left ? restingPosition - distance : restingPosition + distance).setDuration(durationMs);
        stack.postDelayed(new Runnable() {
            @Override
            public void run() {
                r = false;
                stack.cardExited(outCard, outItem);
            }
        }, durationMs);
    }
}
