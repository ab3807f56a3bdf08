/*
 * Checks that the splash still hands over to the dashboard when its picture is no wider than the
 * view. In that case the pan distance is zero and only the animation's duration has to pass.
 */
package com.home.remediedies.medication.tips.besttips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PanningViewTest {

    @Test
    public void panEndsAndHandsOverWhenThePictureIsNoWiderThanTheView() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        ImageView panningView = controller.get().findViewById(R.id.panningView);
        // The bitmap is 1 pixel wide and 8 high. Scaled to the view's height, it stays narrower
        // than the view, so the pan distance clamps to 0. It is set before the looper is idled.
        panningView.setImageDrawable(new BitmapDrawable(panningView.getResources(), Bitmap.createBitmap(1, 8, Bitmap.Config.ARGB_8888)));
        controller.start().resume().visible();
        // Ten simulated seconds pass PanningView's 4000 ms pan, so the end listener has fired and
        // the next activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
