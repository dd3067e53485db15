package app.ui;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's favourites tile: opens the favourites, ad-gated.
 */
public class OpenFavoritesListener extends TileListener {
    public OpenFavoritesListener(MainActivity activity) { super(activity, "fav"); }

    @Override
    public void open() { MainActivity.openFavorites(activity); }
}
