// Stand-in for the consent SDK's consent information: the status is kept in the app's shared preferences
// ("consent_information", key "consent_status"; UNKNOWN until set). With no consent server to ask, the request's
// location is unknown, and the update task answers with the stored status.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ConsentInformation {
    private final Context context;
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    // All state is in the preferences, so each call may hand out a new view of them.
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus, String source) {
        prefs.edit().putString("consent_status", consentStatus.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    // No test devices can be added through this stand-in.
    public boolean isTestDevice() {
        return false;
    }

    // The device id: the MD5 of the device's ANDROID_ID, in upper-case hex.
    public String d() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ConsentInfoUpdateTask {
        private final ConsentInformation consentInformation;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation consentInformation, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.consentInformation = consentInformation;
            this.listener = listener;
        }

        public void execute(Void... params) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsentInfoUpdated(consentInformation.getConsentStatus());
                }
            });
        }
    }
}
