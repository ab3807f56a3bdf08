// Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {

    public enum AdMode { VIDEO }

    private static final String TAG = "StartAppAd";
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = StartAppSDK.ready;
    }

    public void loadAd(AdMode mode) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /** Stands in for showing a loaded interstitial: a log line, once per load. */
    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        Log.i(TAG, "interstitial shown");
        return true;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(TAG, "splash asked for");
    }
}
