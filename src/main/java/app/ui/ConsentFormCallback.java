/*
 * Reacts to the consent form's lifecycle. Once the form has loaded it shows it. When the user
 * closes it, the chosen personalized or non-personalized status is stored in ConsentInformation
 * and MainActivity.setupAds runs. The callback reads activity.consentForm, so
 * ConsentUpdateListener must assign that field before it calls load().
 */
package app.ui;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import labs.onyx.marathilovestatus.MainActivity;

public class ConsentFormCallback extends ConsentFormListener {
    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public void onConsentFormLoaded() {
        Log.d("ConsentForm", "Requesting Consent: onConsentFormLoaded");
        if (activity.consentForm == null) { Log.d("ConsentForm", "Consent form is null"); }
        // A null form is only logged, so nothing is shown and setupAds is never reached from this
        // callback.
        if (activity.consentForm != null) {
            Log.d("ConsentForm", "Showing consent form");
            activity.consentForm.show();
        } else { Log.d("ConsentForm", "Not Showing consent form"); }
    }

    @Override
    public void onConsentFormOpened() { Log.d("ConsentForm", "Requesting Consent: onConsentFormOpened"); }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d("ConsentForm", "Requesting Consent: onConsentFormClosed");
        // Any other status, such as UNKNOWN, leaves the stored value as it was but still falls
        // through to setupAds below.
        switch (consentStatus) {
            case PERSONALIZED:
                ConsentInformation.getInstance(activity.getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
                break;
            case NON_PERSONALIZED:
                ConsentInformation.getInstance(activity.getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
                break;
            default:
        }
        MainActivity.setupAds(activity);
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // Errors are only logged, so setupAds is not called from this path.
        Log.d("ConsentForm", "Requesting Consent: onConsentFormError. Error - " + errorDescription);
    }
}
