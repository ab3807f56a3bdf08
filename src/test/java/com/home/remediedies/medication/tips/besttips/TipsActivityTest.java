/*
 * Robolectric tests of the tip screens: the list, paging with wrap-round, state across recreation,
 * sharing, going home, speech, background music and the text settings. Expected titles and texts
 * come from the same two string arrays the app uses. shownTip finds the text view of the page the
 * pager currently shows.
 */
package com.home.remediedies.medication.tips.besttips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    /**
     * Parallel arrays: index i of titles and of tips belong to the same tip. The tests index both
     * by the same position and need at least five entries, since they use index 4.
     */
    private final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.title);
    private final String[] tips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.descriptions);

    private static ActivityController<TipsActivity> open(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(TipsActivity.class, intent).setup();
    }

    private static String title(TipsActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTipsTitle)).getText().toString();
    }

    private static TextView shownTip(TipsActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // For a position whose fragment already exists, FragmentStatePagerAdapter.instantiateItem
        // returns that fragment. This reads the page on screen rather than building a new one.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.textTips);
    }

    @Test
    public void listShowsEveryTitleAndOpensThePickedTip() {
        TipsListActivity list = Robolectric.buildActivity(TipsListActivity.class).setup().get();
        ListView listTips = list.findViewById(R.id.listTips);
        assertEquals(titles.length, listTips.getAdapter().getCount());
        shadowOf(listTips).performItemClick(2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("pos", -1));

        TipsActivity tip = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();
        assertEquals(titles[2], title(tip));
        assertEquals(tips[2], shownTip(tip).getText().toString());
    }

    @Test
    public void nextAndPrevWrapRoundSwipeRetitlesAndThePageSurvivesRecreation() {
        // Opening at the last tip makes next wrap to index 0, and prev then wraps back to the
        // last.
        ActivityController<TipsActivity> controller = open(titles.length - 1);
        TipsActivity activity = controller.get();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(titles[0], title(activity));
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(titles[titles.length - 1], title(activity));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Moving the pager directly, as a swipe does, retitles the screen to index 3.
        assertEquals(titles[3], title(activity));
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // "android:viewHierarchyState" is the key under which an activity saves its views. Its
        // presence shows that view state, the pager's included, went into the bundle.
        assertTrue(saved.containsKey("android:viewHierarchyState"));
        activity = controller.recreate().get();
        assertEquals(titles[3], title(activity));
        assertEquals(tips[3], shownTip(activity).getText().toString());
    }

    @Test
    public void shareSendsTheTipWithItsTitleAndHomeReturnsToTheDashboardOnTop() {
        TipsActivity activity = open(1).get();
        // Drains the intent started while opening, the voice-data check, so the next read returns
        // the share chooser.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(titles[1] + " via Remedy Tips", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(tips[1], send.getStringExtra(Intent.EXTRA_TEXT));

        // This button leads home. The started intent targets the dashboard and the tip screen
        // finishes.
        activity.findViewById(R.id.btnChangeTextColor).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        // Comparing getFlags with one constant checks that FLAG_ACTIVITY_CLEAR_TOP is the only
        // flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    /** The host's engine never says it is speaking; this one does, from speak until stop. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void voiceDataCheckFailureAsksToInstallPassLetsSpeakReadTheTipAndStopWhenPressedAgain() {
        ActivityController<TipsActivity> controller = open(4);
        TipsActivity activity = controller.get();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // Request code 100 with CHECK_VOICE_DATA_FAIL is delivered directly, and the screen
        // answers by starting the install intent.
        activity.onActivityResult(100, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        // receiveResult sends PASS back for the original check intent, using the request code the
        // screen started it with. This enables speaking.
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        ImageButton speak = activity.findViewById(R.id.btnTts);

        speak.performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(tips[4], tts.getLastSpokenText());
        // While speaking, the button shows the pause icon. After the second press stops speech, it
        // shows the play icon.
        assertEquals(R.drawable.ic_media_pause, shadowOf(speak.getDrawable()).getCreatedFromResId());
        speak.performClick();
        assertTrue(tts.isStopped());
        assertEquals(R.drawable.ic_menu_play_clip, shadowOf(speak.getDrawable()).getCreatedFromResId());

        // After pause and resume, a new press still speaks the same tip on an engine that is not
        // shut down. The engine is fetched again because it may be a new instance.
        controller.pause().resume();
        speak.performClick();
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(tts.isShutdown());
        assertEquals(tips[4], tts.getLastSpokenText());
    }

    @Test
    public void musicLoopsOnlyWhenSoundIsOnAndBackReleasesIt() {
        // Registers a 3000 ms media entry for the raw tips resource URI, since Robolectric's
        // player only prepares sources registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.tips), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so an empty list proves that a screen with sound off
        // created none.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sound", false).commit();
        open(0);
        assertTrue(players.isEmpty());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sound", true).commit();
        TipsActivity activity = open(0).get();
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        activity.onBackPressed();
        // State END shows that back released the player before the screen finished.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipTextTakesTheDefaultsThenTheSizeAndColourChosenInSettings() {
        TextView tip = shownTip(open(0).get());
        // The default stored size "22" reads back as 22f here, and the default colour is the grey
        // the settings screen also falls back to.
        assertEquals(22f, tip.getTextSize(), 0f);
        assertEquals(Color.parseColor("#4b4747"), tip.getCurrentTextColor());

        SetttingsActivity settings = Robolectric.buildActivity(SetttingsActivity.class).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.textViewTitle)).getText());
        RadioGroup sizes = settings.findViewById(R.id.groupSize);
        RadioGroup colours = settings.findViewById(R.id.groupColor);
        // Settings opens with the defaults checked: the "22" size button and the colour button
        // labelled "Grey".
        assertEquals("22", ((TextView) settings.findViewById(sizes.getCheckedRadioButtonId())).getText());
        assertEquals("Grey", ((TextView) settings.findViewById(colours.getCheckedRadioButtonId())).getText());
        // Clicks the fourth size button and the third colour button, each saving at once. Their
        // label and text colour are 30 and #1565C0.
        sizes.getChildAt(3).performClick();
        colours.getChildAt(2).performClick();

        // A newly opened tip screen reads the saved values, so the text becomes 30 in size and
        // #1565C0 in colour.
        tip = shownTip(open(0).get());
        assertEquals(30f, tip.getTextSize(), 0f);
        assertEquals(Color.parseColor("#1565C0"), tip.getCurrentTextColor());
    }
}
