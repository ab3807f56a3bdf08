/*
 * Robolectric tests of the dashboard: the saved sound switch, ads shown in turn, the help screen,
 * the privacy link and the exit dialog. Each test builds a fresh activity through open(). Ad
 * displays are counted from log entries with the message "interstitial shown", whose tag names the
 * ad network that showed one.
 */
package com.home.remediedies.medication.tips.besttips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private DashBoardActivity open() {
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /**
     * Returns the tag of every "interstitial shown" entry in log order, so the list reads as the
     * sequence of networks that displayed an ad.
     */
    private static List<String> adsShown() {
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("interstitial shown")) {
                tags.add(item.tag);
            }
        }
        return tags;
    }

    @Test
    public void opensWithSplashAdTopBarAndSavedSoundThatTogglesAndIsStored() {
        // Sound is stored off before the activity is built, so onCreate shows the pressed
        // drawable. The first click turns sound on and stores true; the second stores false again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sound", false).commit();
        DashBoardActivity activity = open();
        // The splash request must be the first entry logged under the StartAppAd tag.
        assertEquals("splash asked for", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
        assertEquals("Remedy Tips", ((TextView) activity.findViewById(R.id.textViewTitle)).getText());
        ImageButton sound = activity.findViewById(R.id.imgBtnSound);
        assertEquals(R.drawable.sound_pressed_btn, shadowOf(sound.getDrawable()).getCreatedFromResId());

        sound.performClick();
        assertEquals(R.drawable.sound_btn, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", false));
        sound.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
    }

    @Test
    public void moreAppsAndReturnFromHelpScreenShowTheNetworksInTurn() {
        DashBoardActivity activity = open();
        // Three taps give three ads from alternating networks: the first and third share a tag and
        // the second differs.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.imgBtnMoreApps).performClick();
        }
        List<String> shown = adsShown();
        assertEquals(3, shown.size());
        assertNotEquals(shown.get(0), shown.get(1));
        assertEquals(shown.get(0), shown.get(2));

        activity.findViewById(R.id.imgBtnHelp).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // The help screen's content holds one container whose first child is the text view
        // carrying the help string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) helpScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(helpScreen.getString(R.string.help_text), ((TextView) scroll.getChildAt(0)).getText().toString());

        // Coming back from help, even cancelled, shows a fourth ad. The alternation carries on
        // from the taps: after A, B, A comes B, the same network as the second.
        shadowOf(activity).receiveResult(help, Activity.RESULT_CANCELED, null);
        assertEquals(shown.get(1), adsShown().get(3));
    }

    @Test
    public void privacyOpensThePageAndNothingHappensWhenNoBrowserCan() {
        DashBoardActivity activity = open();
        activity.findViewById(R.id.btnPrivacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        // With activity checking on, startActivity throws when nothing resolves the intent. The
        // second tap therefore checks that the dashboard handles that failure and keeps running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnPrivacy).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksToExitCancelStaysRateNowOpensTheStoreExitFinishes() {
        DashBoardActivity activity = open();
        pressInExitDialog(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Cancel starts no activity, so no started intent is left to read.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The neutral button opens the store page through a market URI built from the package
        // name, and the dashboard stays open.
        pressInExitDialog(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        pressInExitDialog(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the exit dialog through back, checks its title and presses the button. It then idles
     * the main looper so that work the click posts has run before the caller's asserts.
     */
    private static void pressInExitDialog(Activity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit?", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
