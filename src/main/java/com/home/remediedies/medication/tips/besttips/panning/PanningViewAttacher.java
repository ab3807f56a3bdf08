package com.home.remediedies.medication.tips.besttips.panning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Moves the picture of an ImageView, scaled to the view's height, from its left edge to its right
 * edge, then stops and tells the listener.
 */

public class PanningViewAttacher {

    public interface IOnPageEndListener {
        void onPageStoped();
    }

    private final ImageView mImageView;
    private final long mDuration;
    private IOnPageEndListener mListener;

    public PanningViewAttacher(ImageView imageView, long duration) {
        mImageView = imageView;
        mDuration = duration;
    }

    public void setOnPageEndListener(IOnPageEndListener listener) {
        mListener = listener;
    }

    /**
     * The pan starts once the view is laid out. A picture no wider than the view, or a view with no
     * size, pans by nothing, and the pan still ends after the duration.
     */
    public void startPanning() {
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                pan();
            }
        });
    }

    private void pan() {
        Drawable drawable = mImageView.getDrawable();
        int width = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int height = drawable == null ? 0 : drawable.getIntrinsicHeight();
        final float scale = height > 0 ? (float) mImageView.getHeight() / height : 1f;
        final float distance = Math.max(0f, width * scale - mImageView.getWidth());
        final Matrix matrix = new Matrix();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                matrix.setScale(scale, scale);
                matrix.postTranslate(-(Float) animation.getAnimatedValue(), 0f);
                mImageView.setImageMatrix(matrix);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onPageStoped();
                }
            }
        });
        animator.start();
    }
}
