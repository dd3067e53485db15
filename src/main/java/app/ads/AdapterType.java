package app.ads;

/**
 * The ad networks a mediated ad can come from.
 */
public enum AdapterType {
    APPBRAIN,
    ADMOB,
    FACEBOOK,
    INMOBI,
    MOPUB
}
