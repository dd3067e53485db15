package com.appbrain.mopub;

import android.content.Context;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import java.util.ArrayList;
import java.util.List;

// Test double under a class name the interstitial request creates by name: it starts loading, or
// refuses to when told, and leaves the callbacks to the test.
public class MoPubAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    public static final List<MoPubAppBrainInterstitialAdapter> created = new ArrayList<>();
    public static boolean refuse;

    public a_2 listener;
    public boolean destroyed;

    public MoPubAppBrainInterstitialAdapter() {
        created.add(this);
    }

    @Override
    public boolean loadInterstitial(Context context, String id, a_2 listener) {
        this.listener = listener;
        return !refuse;
    }

    @Override
    public boolean showInterstitial() {
        return true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
