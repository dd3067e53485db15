package app.ui;

import labs.onyx.marathilovestatus.MainActivity;

/**
 * The header's random tile: opens a random status, ad-gated.
 */
public class OpenRandomListener extends TileListener {
    public OpenRandomListener(MainActivity activity) { super(activity, "random"); }

    @Override
    public void open() { MainActivity.openRandomStatus(activity); }
}
