package app.mediation;

import android.util.Log;

import app.ads.LoadResult;
import app.protobuf.AdInfo;
import app.util.MainThread;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps, per ad unit, a report of what became of each mediated ad, and sends it. The ad server is
 * not rebuilt, so sending a report writes it to the log.
 */
public class Mediation {
    private static final Mediation INSTANCE = new Mediation();

    private final Map<String, Report> reports = new HashMap<>();

    public static Mediation getInstance() {
        return INSTANCE;
    }

    public enum SendMode {
        SEND_LATER,
        SEND_NOW
    }

    /**
     * What happened to the ads of one mediation result of an ad unit.
     */
    public static final class Report {
        public final String adUnitId;

        public final AdInfo adInfo;

        public final Map<AdInfo, LoadResult> results = new LinkedHashMap<>();

        public boolean started;

        public AdInfo impressed;

        public boolean clicked;

        public boolean closed;

        public boolean noFill;

        public SendMode sendMode = SendMode.SEND_LATER;

        Report(String adUnitId, AdInfo adInfo) {
            this.adUnitId = adUnitId;
            this.adInfo = adInfo;
        }

        public void setResult(AdInfo adInfo, LoadResult loadResult) {
            this.results.put(adInfo, loadResult);
        }

        @Override
        public String toString() {
            return "ad unit " + this.adUnitId + ", results " + this.results.values() + ", started " + this.started
                    + ", impressed " + (this.impressed != null) + ", clicked " + this.clicked + ", closed " + this.closed
                    + ", no fill " + this.noFill;
        }
    }

    public synchronized Report getReport(String adUnitId) {
        return this.reports.get(adUnitId);
    }

    /**
     * Sends the report and ends it: SEND_NOW at once, SEND_LATER once the main thread's current
     * work is done, so what is recorded meanwhile goes with it.
     */
    public synchronized void submit(final Report report) {
        if (report.sendMode == SendMode.SEND_NOW) {
            send(report);
        } else {
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    send(report);
                }
            });
        }
    }

    private synchronized void send(Report report) {
        if (this.reports.get(report.adUnitId) == report) {
            this.reports.remove(report.adUnitId);
            Log.println(Log.DEBUG, "AppBrain", "Sending mediation report: " + report);
        }
    }

    // A new result starts a new report for its ad unit; the one before it is sent.
    public synchronized void onResultReady(String adUnitId, AdInfo adInfo) {
        Report previous = this.reports.get(adUnitId);
        if (previous != null) {
            send(previous);
        }
        this.reports.put(adUnitId, new Report(adUnitId, adInfo));
    }

    public synchronized void recordBannerFailed(String adUnitId, AdInfo adInfo, ErrorCode errorCode) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.setResult(adInfo, errorCode.loadResult);
        }
    }

    public synchronized void bannerLoaded(String adUnitId, AdInfo adInfo) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.setResult(adInfo, LoadResult.LOADED);
        }
    }

    public synchronized void bannerStarted(String adUnitId) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.started = true;
        }
    }

    public synchronized void bannerImpressed(String adUnitId, AdInfo adInfo) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.impressed = adInfo;
        }
    }

    public synchronized void bannerClicked(String adUnitId) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.clicked = true;
        }
    }

    public synchronized void onClosed(String adUnitId) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.closed = true;
            submit(report);
        }
    }

    public synchronized void onNoFill(String adUnitId) {
        Report report = getReport(adUnitId);
        if (report != null) {
            report.noFill = true;
            submit(report);
        }
    }
}
