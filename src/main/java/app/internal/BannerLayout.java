package app.internal;

import android.view.ViewGroup;

/**
 * How a directly served banner is laid out.
 */
public final class BannerLayout {

    /**
     * Where a directly served banner is put.
     */
    public static final class Spec {
        public final ViewGroup container;

        public Spec(ViewGroup container) {
            this.container = container;
        }
    }
}
