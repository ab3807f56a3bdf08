/*
 * Shows the tips from the title and descriptions string arrays in a ViewPager, one fragment per
 * tip, with the title bar text following the current page. The lists, text color and text size are
 * static so that the static adapter and fragment classes can read them; onCreate refills them from
 * resources and default shared preferences. When the "sound" preference is on, a looping music
 * clip plays until the screen is destroyed or Back is pressed. Text-to-speech is created only
 * after the voice-data check returns success; it is shut down on pause and rebuilt on resume.
 */
package com.home.remediedies.medication.tips.besttips;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.home.remediedies.medication.tips.besttips.viewpager.transforms.CubeOutTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the tips one per page, with sharing and text-to-speech.
 */

public class TipsActivity extends BaseActivity implements TextToSpeech.OnInitListener{

    private static final String KEY_SELECTED_PAGE = "KEY_SELECTED_PAGE";
    private int selectedPage;
    private PageAdapter mAdapter;
    private ViewPager mPager;
    private TextView tvTitle;
    /**
     * Replaced in each onCreate. getCount uses titles, so the number of pages follows the titles
     * array.
     */
    private static List<String> titles = new ArrayList<>();
    private static List<String> tips = new ArrayList<>();
    private MediaPlayer player;
    private static int color = Color.RED;
    private static int textSize = 22;

    private TextToSpeech tts;
    /**
     * Set only by onPause, so that onResume rebuilds the engine. On first start it is false, and
     * the engine comes from onActivityResult instead.
     */
    private boolean ttsShutDown;

    private boolean isSoundEnabled = true;
    private SharedPreferences mPreferences;
    private ImageButton imgSpeak;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        // Requires the starting intent to carry extras; "pos" defaults to page 0.
        selectedPage = getIntent().getExtras().getInt("pos", 0);

        titles = Arrays.asList(getResources().getStringArray(R.array.title));
        tips = Arrays.asList(getResources().getStringArray(R.array.descriptions));
        // After recreation, the saved page index overrides the one from the intent.
        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt(KEY_SELECTED_PAGE);
        }

        imgSpeak = findViewById(R.id.btnTts);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isSoundEnabled = mPreferences.getBoolean("sound", true);

        if(isSoundEnabled){
            player = MediaPlayer.create(this, R.raw.tips);
            // create returns null if the clip cannot be prepared, in which case playback is
            // skipped.
            if(player!=null)   {
                player.setLooping(true); // Set looping
                player.start();
            }
        }

        Log.e("size", titles.size() +"   "+ tips.size());
        color = mPreferences.getInt("textColor", Color.parseColor("#4b4747"));
        // Text size is stored as a string: for example, "22" parses to 22 and setTextSize treats
        // it as sp. A non-numeric value would throw NumberFormatException.
        textSize = Integer.parseInt(mPreferences.getString("textsize", "22"));

        createRipple(R.id.btnNext);
        createRipple(R.id.btnPrev);
        createRipple(R.id.btnShare);
        createRipple(R.id.btnTts);
        createRipple(R.id.btnChangeTextColor);

        tvTitle = findViewById(R.id.txtTipsTitle);
        tvTitle.setSelected(true);
        mAdapter = new PageAdapter(getSupportFragmentManager());


        mPager = findViewById(R.id.viewPager);
        mPager.setAdapter(mAdapter);

        // Keeps selectedPage in step with swipes, so share and speech act on the visible tip.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                setText(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        try {
            // newInstance needs a public no-argument constructor. Passing true draws the pages in
            // reverse order.
            mPager.setPageTransformer(true, new TransformerItem(CubeOutTransformer.class).clazz.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // Request code 100 is matched in onActivityResult, which builds the engine.
        startActivityForResult(checkIntent, 100);

        setText(selectedPage);
    }

    @Override
    public void onInit(int status) {

        if (status != TextToSpeech.SUCCESS){
            if (status == TextToSpeech.ERROR) {
                Toast.makeText(this, "Error occurred while initializing Text-To-Speech engine", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // On any other result, the user is sent to install voice data and tts stays null, so
            // the speak button only logs a message.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this,this);
            }
            else {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }


    private void setText(int position) {
        // Moving the pager here lets the Next and Previous buttons drive it; the title comes from
        // titles at the same index.
        mPager.setCurrentItem(position);
        tvTitle.setText(titles.get(position));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Wraps forward: with 5 tips, page 4 becomes (4+1)%5 = 0.
                selectedPage = (selectedPage+1) % tips.size();
                setText(selectedPage % tips.size());
                break;
            case R.id.btnPrev:
                selectedPage = selectedPage-1;
                // Wraps backward: page 0 becomes -1, which is reset to tips.size()-1, for example
                // 4 of 5.
                if(selectedPage<0){
                    selectedPage= tips.size()-1;
                }
                setText(selectedPage % tips.size());
                break;
            case R.id.btnShare:
                try{
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The subject is the tip title plus " via " and the app name; the body is the
                    // tip text.
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, titles.get(selectedPage) + " via "+ getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, tips.get(selectedPage));
                    startActivity(Intent.createChooser(sendIntent, "Share using.."));
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btnTts:

                // A second press while speech is playing stops it and restores the play icon.
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                    imgSpeak.setImageResource(R.drawable.ic_menu_play_clip);
                    return;
                }
                String speakString = tips.get(selectedPage);

                if(speakString != null && speakString.length()>0 && tts!=null){
                    imgSpeak.setImageResource(R.drawable.ic_media_pause);
                    HashMap<String, String> params = new HashMap();
                    // The tip text doubles as the utterance id. QUEUE_FLUSH drops anything already
                    // queued.
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, speakString);
                    tts.speak(speakString, TextToSpeech.QUEUE_FLUSH, params);
                }
                else
                {
                    System.out.println("tts is null");
                }

                break;
            case R.id.btnChangeTextColor:
                // CLEAR_TOP returns to the existing dashboard and finishes the screens above it;
                // this screen finishes too.
                startActivity(new Intent(this, DashBoardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // reset stops playback before release frees the player.
        if (player!=null)   {
            player.reset();
            player.release();
            player = null;
        }
        if(tts!=null){
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Releases music and speech right away and finishes without calling super. Because the
        // dashboard started this screen for a result, finishing triggers the dashboard's
        // onActivityResult and possibly an ad.
        if (player!=null)   {
            player.reset();
            player.release();
            player = null;
        }
        if(tts !=null){
            System.out.println("tts is not null");
            if (tts.isSpeaking()) {
                tts.stop();
            }

            tts.shutdown();

        }
        finish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's own current item rather than selectedPage; onCreate reads it back.
        outState.putInt(KEY_SELECTED_PAGE, mPager.getCurrentItem());
    }

    @Override
    protected void onPause() {

        // Speech is stopped and the engine shut down whenever the screen leaves the foreground;
        // onResume creates a new one.
        if(tts !=null){
            System.out.println("tts is not null");
            if (tts.isSpeaking()) {
                tts.stop();
            }

            tts.shutdown();
            ttsShutDown = true;

        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ttsShutDown) {
            // Rebuilt with this activity as the listener, so onInit reports its status again.
            tts = new TextToSpeech(this, this);
            ttsShutDown = false;
        }
    }


    /**
     * FragmentStatePagerAdapter keeps only nearby fragments alive and rebuilds the others through
     * getItem. Each fragment therefore carries its position in its arguments rather than a
     * reference to the activity.
     */
    private static final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt(PlaceholderFragment.EXTRA_POSITION, position);
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String EXTRA_POSITION = "EXTRA_POSITION";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The position comes from the arguments, so a fragment restored by the system still
            // finds its tip.
            int position = getArguments().getInt(EXTRA_POSITION);
            View rootView = inflater.inflate(R.layout.fragment_tips, container, false);
            TextView tvTips = rootView.findViewById(R.id.textTips);
            // The modulo keeps the index inside tips if titles is longer than tips.
            tvTips.setText(tips.get(position % tips.size()));
            // Color and size are read when the view is built, so pages already created keep their
            // earlier values.
            tvTips.setTextColor(color);
            tvTips.setTextSize(textSize);
            return rootView;
        }
    }

    /**
     * Pairs a transformer class with its simple name, which toString returns.
     */
    private static final class TransformerItem {

        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }
    }

}
