/*
 * Main menu screen: on creation it shows a StartApp splash ad, restores the sound toggle from
 * default shared preferences and wires up the menu buttons. The tips, settings and help screens
 * are started for a result with request code 200, and onActivityResult calls showMoreApps whenever
 * any of them returns, so coming back to the menu is where interstitials appear. The "sound"
 * preference written here is the one TipsActivity reads to decide whether to play music. Back
 * opens an exit dialog instead of closing the screen.
 */
package com.home.remediedies.medication.tips.besttips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * This is the main screen of this application.
 */

public class DashBoardActivity extends BaseActivity {

    private boolean isSoundEnabled = true;
    private ImageButton imgBtnSound;
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashConfig config = SplashConfig.getDefaultSplashConfig();
        config.setTheme(SplashConfig.Theme.BLAZE);
        StartAppAd.showSplash(this, savedInstanceState, config);

        setContentView(R.layout.activity_dashboard);
        imgBtnSound = findViewById(R.id.imgBtnSound);
        createRipple(R.id.btnContinue);
        createRipple(R.id.imgBtnSettings);
        createRipple(R.id.imgBtnHelp);
        createRipple(R.id.imgBtnSound);
        createRipple(R.id.imgBtnMoreApps);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isSoundEnabled = mPreferences.getBoolean("sound", true);
        // sound_btn means sound is on; sound_pressed_btn means sound is off.
        imgBtnSound.setImageResource(isSoundEnabled ? R.drawable.sound_btn : R.drawable.sound_pressed_btn);
    }


    public void onPrivacy(View view){
        // Any failure, such as having no app to open the link, is silently ignored.
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/app-privacy-policy")));
        }catch(Exception e){}
    }

    public void onMoreApps(View view){
        showMoreApps();
    }

    public void onContinue(View view) {
        openActivity(TipsListActivity.class);
    }

    public void onSettings(View view) {
        openActivity(SetttingsActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showMoreApps();
    }

    public void onSound(View view) {

        isSoundEnabled = !isSoundEnabled;
        imgBtnSound.setImageResource(isSoundEnabled ? R.drawable.sound_btn :R.drawable.sound_pressed_btn);
        // commit writes synchronously, so the value is stored before another screen reads it.
        mPreferences.edit().putBoolean("sound", isSoundEnabled).commit();
    }


    public void onHelp(View view) {
        openActivity(HelpActivity.class);
    }

    private void openActivity(Class<? extends Activity> cls) {
        startActivityForResult(new Intent(this, cls), 200);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {

        // Exit finishes this screen; Rate Now opens the store page for this package without
        // finishing; Cancel only dismisses the dialog.
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setTitle("Exit?");
        alertBox.setMessage("Please take a moment to Rate this app. Thanks for your support!");

        alertBox.setPositiveButton("Exit",new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        alertBox.setNeutralButton("Rate Now",new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                try{
                    // The market: URI needs a store app to handle it. If none does, the exception
                    // is swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                }catch(Exception e){}
            }
        });
        alertBox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertBox.create().show();

    }
}
