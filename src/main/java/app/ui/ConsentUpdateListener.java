/*
 * Receives the refreshed consent status and decides whether ads can be set up now or a consent
 * form must come first. PERSONALIZED, NON_PERSONALIZED, and UNKNOWN outside the EEA each log a
 * message and call MainActivity.setupAds. UNKNOWN with the request in the EEA or at an unknown
 * location instead builds and loads a form offering both ad options, and ConsentFormCallback takes
 * over from there.
 */
package app.ui;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        String logMessage;
        Log.d("ConsentForm", "onConsentInfoUpdated");
        switch (consentStatus) {
            case PERSONALIZED:
                logMessage = "Showing Personalized ads";
                break;
            case NON_PERSONALIZED:
                logMessage = "Showing Non-Personalized ads";
                break;
            case UNKNOWN:
                Log.d("ConsentForm", "Requesting Consent");
                if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    Log.d("ConsentForm", "Consent required");
                    URL privacyUrl = null;
                    try {
                        // If the resource string is not a valid URL, the exception is printed and
                        // privacyUrl is still null when it is passed to the builder.
                        privacyUrl = new URL(activity.getResources().getString(R.string.privacy_policy_url));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
                    builder.withListener(new ConsentFormCallback(activity));
                    builder.withPersonalizedAdsOption();
                    builder.withNonPersonalizedAdsOption();
                    // The form has to be stored on the activity before load(), because
                    // onConsentFormLoaded reads activity.consentForm to show it.
                    activity.consentForm = builder.build();
                    activity.consentForm.load();
                    // Returning here skips setupAds; it runs later from onConsentFormClosed.
                    return;
                }
                logMessage = "Consent not required";
                break;
            // Any other enum value returns without logging or setting up ads.
            default:
                return;
        }
        Log.d("ConsentForm", logMessage);
        MainActivity.setupAds(activity);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {}
}
