// Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls.
package com.startapp.sdk.ads.splash;

public class SplashConfig {

    public enum Theme { BLAZE }

    private Theme theme;

    public static SplashConfig getDefaultSplashConfig() {
        return new SplashConfig();
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
