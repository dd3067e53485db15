package app.mediation;

import app.ads.MediatedAd;
import app.ads.MediatedBanner;

import java.util.ArrayDeque;

/**
 * The ads still to try, in the order the mediation results gave them.
 */
public final class ResultQueue {
    private final ArrayDeque<MediatedAd> ads = new ArrayDeque<>();

    public void add(MediatedBanner result) {
        this.ads.addAll(result.ads);
    }

    // Takes the next ad off the queue; null when none is left.
    public MediatedAd next() {
        return this.ads.poll();
    }
}
