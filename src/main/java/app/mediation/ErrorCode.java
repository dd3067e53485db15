package app.mediation;

import app.ads.LoadResult;

/**
 * Why a mediated ad failed, with the result that goes into the mediation report for it.
 */
public enum ErrorCode {
    TIMEOUT(LoadResult.TIMEOUT),
    ADAPTER_NOT_FOUND(LoadResult.ADAPTER_NOT_FOUND),
    ERROR(LoadResult.ERROR),
    NO_FILL(LoadResult.NO_FILL);

    public final LoadResult loadResult;

    ErrorCode(LoadResult loadResult) {
        this.loadResult = loadResult;
    }
}
