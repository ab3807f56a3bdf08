package com.home.remediedies.medication.tips.besttips.panning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that pans its picture across, from one side to the other, through a
 * PanningViewAttacher.
 */

public class PanningView extends ImageView {

    private final PanningViewAttacher mAttacher;

    public PanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mAttacher = new PanningViewAttacher(this, 4000);
    }

    public void startPanning() {
        mAttacher.startPanning();
    }

    public void setOnPageStopListener(PanningViewAttacher.IOnPageEndListener listener) {
        mAttacher.setOnPageEndListener(listener);
    }
}
