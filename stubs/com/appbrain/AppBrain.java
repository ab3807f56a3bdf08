// Stand-in for the AppBrain ad SDK, which is not rebuilt here: only the members the app calls.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {

    private static boolean ready;

    public static void init(Context context) {
        ready = true;
    }

    public static AppBrain getAds() {
        return new AppBrain();
    }

    /** Stands in for showing an interstitial: a log line, once the SDK is initialised. */
    public boolean showInterstitial(Context context) {
        if (ready) {
            Log.i("AppBrain", "interstitial shown");
        }
        return ready;
    }
}
