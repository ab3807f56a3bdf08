/*
 * Launch screen without a title bar that pans an image. When PanningView reports that its page has
 * stopped, it opens the dashboard and finishes itself, so Back does not return here.
 */
package com.home.remediedies.medication.tips.besttips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.home.remediedies.medication.tips.besttips.panning.PanningView;
import com.home.remediedies.medication.tips.besttips.panning.PanningViewAttacher;

/**
 * This is the splash screen of this application.
 */

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        PanningView panningView = findViewById(R.id.panningView);
        panningView.startPanning();
        panningView.setOnPageStopListener(new PanningViewAttacher.IOnPageEndListener() {
            @Override
            public void onPageStoped() {
                startActivity(new Intent(SplashActivity.this, DashBoardActivity.class));
                finish();
            }
        });
    }
}
