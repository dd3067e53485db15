package com.appbrain.mopub;

import android.content.Context;
import android.view.View;

import com.appbrain.mediation.AppBrainBannerAdapter;

import java.util.ArrayList;
import java.util.List;

// Test double under a class name the banner loader creates by name: it starts loading and leaves
// the callbacks to the test.
public class MoPubAppBrainBannerAdapter implements AppBrainBannerAdapter {
    public static final List<MoPubAppBrainBannerAdapter> created = new ArrayList<>();

    public a_2 listener;
    public View view;
    public boolean destroyed;

    public MoPubAppBrainBannerAdapter() {
        created.add(this);
    }

    @Override
    public boolean loadBanner(Context context, String id, a_2 listener) {
        this.listener = listener;
        this.view = new View(context);
        return true;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
