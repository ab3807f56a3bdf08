/*
 * Follows the startup chain one screen at a time. Each started intent is resolved through the
 * package manager, built, run for ten simulated seconds and printed. The intent it starts next
 * becomes the next screen. Exactly two screens are expected: the first finishing and the second
 * the dashboard.
 */
package com.home.remediedies.medication.tips.besttips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the activity that the manifest names for MAIN / LAUNCHER, lets each screen run
 * until it hands over, and prints every screen it reaches with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherPansThenOpensTheDashboard() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> screens = new ArrayList<>();
        // The loop ends when a screen starts nothing within its idle time, because
        // getNextStartedActivity then returns null.
        while (intent != null) {
            String name = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name;
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            // Ten simulated seconds give a delayed handover, such as a timed pan, time to fire
            // before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            screens.add(screen);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(2, screens.size());
        assertTrue(screens.get(0).isFinishing());
        assertEquals(DashBoardActivity.class, screens.get(1).getClass());
    }

    /**
     * Walks the view tree depth first and prints the text of each visible TextView, including
     * button labels. Containers are walked even when hidden, but their hidden text views fail
     * isShown and are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
