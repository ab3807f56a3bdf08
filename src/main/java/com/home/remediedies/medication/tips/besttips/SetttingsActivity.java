/*
 * Shows two radio groups and saves the chosen tip-text size and colour to the default shared
 * preferences. onCreate checks the buttons that match the stored values. onSize and onColor take
 * the clicked view as a RadioButton and store its own label or text colour, so what each button
 * shows is exactly what gets saved.
 */
package com.home.remediedies.medication.tips.besttips;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Sets the size ("textsize", a String) and colour ("textColor", an int) of the tip text, which
 * TipsActivity reads.
 */

public class SetttingsActivity extends BaseActivity {

    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The current choices are checked. The defaults are the ones TipsActivity falls back to.
        String textSize = mPreferences.getString("textsize", "22");
        int color = mPreferences.getInt("textColor", Color.parseColor("#4b4747"));
        RadioGroup groupSize = findViewById(R.id.groupSize);
        for (int i = 0; i < groupSize.getChildCount(); i++) {
            RadioButton button = (RadioButton) groupSize.getChildAt(i);
            // A size button is checked only when its label equals the stored string exactly. For
            // example, a stored "22" checks the button labelled "22". If no label matches, no
            // button is checked.
            button.setChecked(button.getText().toString().equals(textSize));
        }
        RadioGroup groupColor = findViewById(R.id.groupColor);
        for (int i = 0; i < groupColor.getChildCount(); i++) {
            RadioButton button = (RadioButton) groupColor.getChildAt(i);
            // Colours are matched by comparing each button's current text colour with the stored
            // int. Each colour button must therefore be drawn in the colour it offers.
            button.setChecked(button.getCurrentTextColor() == color);
        }
    }

    public void onSize(View view) {
        // commit writes synchronously, so a tip screen opened right afterwards already reads the
        // new value. The cast fails if the view is not a RadioButton.
        mPreferences.edit().putString("textsize", ((RadioButton) view).getText().toString()).commit();
    }

    public void onColor(View view) {
        mPreferences.edit().putInt("textColor", ((RadioButton) view).getCurrentTextColor()).commit();
    }
}
