/*
 * Help screen: the base class sets up the title bar and ads, then the help layout is shown.
 */
package com.home.remediedies.medication.tips.besttips;

import android.os.Bundle;

/**
 * Help screen.
 */

public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
