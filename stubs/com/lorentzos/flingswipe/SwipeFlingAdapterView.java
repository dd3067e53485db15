// Stand-in for com.lorentzos.flingswipe.SwipeFlingAdapterView (Swipecards library): a FrameLayout showing the adapter's top card.
package com.lorentzos.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's item 0 as a card, refreshed when the adapter reports a change. A card that
 * is flung out (dragged sideways while the stack is enabled, or sent off with
 * getTopCardListener().onSelected(...)) is removed, the fling listener is told, and the adapter's item 0 is
 * shown again.
 */
public class SwipeFlingAdapterView extends FrameLayout {

    /**
     * Hears a card leave the stack.
     */
    public interface OnFlingListener {
        void onCardExit(Object card);
    }

    private final FlingCardListener topCardListener = new FlingCardListener(this);
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showTopCard();
        }

        @Override
        public void onInvalidated() {
            showTopCard();
        }
    };
    private Adapter adapter;
    private OnFlingListener flingListener;
    View topCard;

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showTopCard();
    }

    public void setFlingListener(OnFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    /**
     * Puts the adapter's item 0 in place of the current top card, beneath a card on its way out.
     */
    void showTopCard() {
        if (topCard != null) {
            removeView(topCard);
            topCard = null;
        }
        Object item = null;
        if (adapter != null && adapter.getCount() > 0) {
            item = adapter.getItem(0);
            topCard = adapter.getView(0, null, this);
            addView(topCard, 0);
        }
        topCardListener.setCard(topCard, item);
    }

    /**
     * Called once a card has left: drops its view, tells the fling listener, shows the next card.
     */
    void cardExited(View card, Object item) {
        removeView(card);
        if (flingListener != null) {
            flingListener.onCardExit(item);
        }
        showTopCard();
    }
}
