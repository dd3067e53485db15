package app;

/**
 * Which ad types are mediated, and the id sent with each mediation request.
 */
public class MediationConfig {
    public boolean bannerEnabled;

    public boolean interstitialEnabled;

    public int requestId;
}
