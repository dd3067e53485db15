package app.mediation;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediators loading for one interstitial request; only the first to load is kept.
 */
public final class InterstitialGroup {
    public final List<InterstitialMediator> mediators = new ArrayList<>();

    public InterstitialMediator loadedMediator;

    public boolean shown;
}
