package app.ui;

import labs.onyx.marathilovestatus.RandomStatus;

/**
 * Adds the random status to the favourites, ad-gated.
 */
public class FavouriteClickListener2 extends RandomActionListener {
    public FavouriteClickListener2(RandomStatus activity) { super(activity, "fav"); }

    @Override
    public void run() { activity.addToFavourites(); }
}
