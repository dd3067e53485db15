package app.ads;

/**
 * The result recorded for one mediated ad in a mediation report.
 */
public enum LoadResult {
    LOADED,
    NO_FILL,
    ERROR,
    TIMEOUT,
    ADAPTER_NOT_FOUND
}
