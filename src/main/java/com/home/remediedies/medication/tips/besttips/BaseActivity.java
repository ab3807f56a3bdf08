/*
 * Base for the app's screens: it replaces the action bar with a custom title bar, routes setTitle
 * into that bar, and rotates interstitial ads between the StartApp and AppBrain SDKs. The static
 * _adIndex is shared by every subclass instance in the process, so the rotation carries on across
 * screens: even values pick StartApp and odd values pick AppBrain. Subclasses call showMoreApps
 * wherever an ad may appear, and the index only advances after an ad has actually shown.
 */
package com.home.remediedies.medication.tips.besttips;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.appbrain.AppBrain;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Random;

/**
 * Base class that sets up the custom top bar and alternates interstitial ads
 * between StartApp and AppBrain.
 */

public abstract class BaseActivity extends AppCompatActivity {

    private StartAppAd startAppAd;

    private static final int max_adIndex = 2;
    /**
     * -1 means the StartApp SDK has not been initialized in this process. After that, the value
     * counts the ads shown, and its parity picks the network.
     */
    private static int _adIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Init runs once per process, before super.onCreate, on whichever screen is created first.
        if(_adIndex == -1) {
            StartAppSDK.init(this, getString(R.string.startappid), false);
            _adIndex = 0;
        }
        super.onCreate(savedInstanceState);
        initTopbar();
        loadNextAd();
    }

    /**
     * @param id view id
     */
    protected void createRipple(int id ) {
    }

    /**
     * To initiate the topbar in actionbar.
     */
    private void initTopbar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // The throwaway LinearLayout only supplies layout params for inflation. attachToRoot is
        // false, so setCustomView attaches the view instead.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_title_bar, new LinearLayout(this), false);
        getSupportActionBar().setCustomView(view,
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Looks up the title view that initTopbar inflated into the action bar's custom view.
        TextView tvTitle = findViewById(R.id.textViewTitle);
        tvTitle.setText(title);
    }

    private void loadNextAd(){
        AppBrain.init(this);
        // A StartApp ad is preloaded only when StartApp is next in turn (even index) or on API
        // below 14. For example, at index 1, after one StartApp ad has shown, the load is skipped.
        if(_adIndex % 2 == 0  || Build.VERSION.SDK_INT < 14){
            startAppAd = new StartAppAd(this);
            // nextInt(3) == 1 gives about a one-in-three chance of a video ad on API 16 and up.
            if (Build.VERSION.SDK_INT >= 16 && new Random().nextInt(3) == 1) {
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO);
            } else {
                startAppAd.loadAd();
            }
        }
    }

    private boolean showStartAppAd(){
        if(startAppAd != null && startAppAd.isReady()){
            return startAppAd.showAd();
        }
        return false;
    }

    /**
     * Shows an interstitial from the current ad network and moves on to the next one if it was shown.
     */
    protected void showMoreApps() {
        boolean shown = false;
        if(_adIndex % 2 == 0)
            shown = showStartAppAd();
        else if(_adIndex % 2 == 1)
            shown = AppBrain.getAds().showInterstitial(this);
        // If nothing showed, for example because no ad was ready, the index stays put and the same
        // network is tried next time.
        if(shown){
            _adIndex++;
            loadNextAd();
        }
    }
}
