// Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    static boolean ready;

    public static void init(Context context, String appId, boolean returnAds) {
        ready = true;
    }
}
