/*
 * Robolectric tests that drive MainActivity through its read, listen and other apps tabs, its
 * play, pause and stop buttons, the back press and the share menu. They check view visibility,
 * button icons, the "mp" preference, player states and started intents. setUp registers the
 * recording with the shadow player, then builds and resumes the activity and idles the looper.
 * Player state is read from the shadow's State, icons by the resource id their background came
 * from, and started intents from the shadow activity's queue.
 */
package com.valrador.vidyamantra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valrador.vidyamantra.R;
import com.valrador.vidyamantra.fragment.Fragment_Read;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer knows no media by itself: register the raw recording, as a
        // device holds the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                        "android.resource://com.valrador.vidyamantra/" + R.raw.vidya_mantra),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() runs create, start and resume, so views, fragments and the toolbar menu exist
        // before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work posted to the main looper during start, such as the ad load's failure report,
        // so its toast is already shown when the first test checks it.
        ShadowLooper.idleMainLooper();
    }

    private int background(int id) {
        // Resource id the view's background drawable was created from, which tells the play and
        // pause icons apart.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * The tests expect "playing" here while audio runs, and null once it pauses or stops.
     */
    private String playingPref() {
        return activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("mp", null);
    }

    @Test
    public void startShowsTitleTheMantraInTheBundledFontAndTheFailedAdToast() {
        assertEquals("Vidyamantra", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TextView devanagari = activity.findViewById(R.id.TV1);
        assertTrue(devanagari.getText().toString().startsWith("सरस्वति नमस्तुभ्यं"));
        TextView roman = activity.findViewById(R.id.TV2);
        assertTrue(roman.getText().toString().startsWith("Saraswati Namasthubhyam"));
        // The roman line must use a loaded font, not the default typeface.
        assertNotSame(Typeface.DEFAULT, roman.getTypeface());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout).getVisibility());
        // Code 2 is the failure the ad load reports during start.
        assertEquals("Ad failed to load! error code: 2", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play, background(R.id.btnPlay));
    }

    @Test
    public void readTabShowsTheTextAgainAfterListen() {
        activity.listenLinear.performClick();
        activity.readLinear.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout).getVisibility());
        // The Read tab puts a Fragment_Read back into the container after Listen hid it.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_Read);
    }

    @Test
    public void listenPlaysPausesResumesAndStops() {
        activity.listenLinear.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_container).getVisibility());
        activity.btnStop.performClick(); // before any play: harmless

        activity.btnPlay.performClick();
        // The first player is kept because resuming replaces activity.mp, and later checks compare
        // against this one.
        MediaPlayer first = activity.mp;
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        assertEquals(0, first.getCurrentPosition());
        assertEquals(R.drawable.pause, background(R.id.btnPlay));
        assertEquals("playing", playingPref());

        // Moves the clock 3000 ms while playing, so the first player stands at 3000 when paused.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        activity.btnPlay.performClick();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        assertEquals(R.drawable.play, background(R.id.btnPlay));
        assertNull(playingPref());

        // Uptime at resume; the new player's position is expected to be 3000 plus the time since,
        // e.g. 3000 + 4 = 3004 if four milliseconds pass before the check.
        long resumed = SystemClock.uptimeMillis();
        activity.btnPlay.performClick();
        ShadowLooper.idleMainLooper();
        // Resuming releases the paused player (State.END) and starts a new one that carries on
        // from where the first stopped.
        assertNotSame(first, activity.mp);
        assertEquals(State.END, shadowOf(first).getState());
        assertTrue(activity.mp.isPlaying());
        assertEquals(3000 + SystemClock.uptimeMillis() - resumed, activity.mp.getCurrentPosition());

        // Stop keeps the same player in STOPPED and resets the icon and preference; the next play
        // starts it at position 0.
        activity.btnStop.performClick();
        assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
        assertEquals(R.drawable.play, background(R.id.btnPlay));
        assertNull(playingPref());
        activity.btnPlay.performClick();
        assertEquals(0, activity.mp.getCurrentPosition());
    }

    @Test
    public void recreatingWhilePlayingReleasesThePlayerAndTheNewScreenPlays() {
        activity.btnPlay.performClick();
        MediaPlayer old = activity.mp;
        // recreate destroys the activity while audio plays; its player must end released, and the
        // rebuilt activity shows the play icon.
        controller.recreate();
        assertEquals(State.END, shadowOf(old).getState());
        // controller.get now returns the rebuilt activity, whose buttons are used from here on.
        activity = controller.get();
        assertEquals(R.drawable.play, background(R.id.btnPlay));
        activity.btnPlay.performClick();
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void backStopsTheAudioAndFinishes() {
        activity.listenLinear.performClick();
        activity.btnPlay.performClick();
        // Back press stops the player rather than releasing it, resets the icon and preference,
        // and finishes the activity.
        activity.onBackPressed();
        assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
        assertEquals(R.drawable.play, background(R.id.btnPlay));
        assertNull(playingPref());
        assertTrue(activity.isFinishing());
    }

    private RecyclerView openOtherApps() {
        activity.settingLinear.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout).getVisibility());
        return activity.findViewById(R.id.otherProductsRecyclerView);
    }

    /**
     * Presses the centre of the child view at index row and holds it for heldMillis of main-looper
     * time, so a long-press timeout can fire. It then lifts at the same point and drains the
     * looper.
     */
    private void touch(RecyclerView list, int row, long heldMillis) {
        View child = list.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(heldMillis, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the next started activity off the shadow's queue, so consecutive calls see successive
     * launches; it must be a VIEW intent, and its URI is returned.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void otherAppsListsTenAppsAndATapOpensThatAppsStorePage() {
        RecyclerView list = openOtherApps();
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getChildAt(3);
        assertEquals("Guru Mantra", ((TextView) row.findViewById(R.id.txtName)).getText());
        assertEquals(R.drawable.guru_icon,
                shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());

        // A 50 ms hold is a tap, below the long-press timeout, so row 1 opens its store page.
        touch(list, 1, 50);
        assertEquals("https://play.google.com/store/apps/details?id=com.valrador.chamundamatamantra", opened());
        touch(list, 3, 50);
        assertEquals("https://play.google.com/store/apps/details?id=com.valrador.guru", opened());

        // Leaving for the Read tab and popping the back stack rebuilds the list fragment's view;
        // it must still count 10 rows, not a doubled list.
        activity.readLinear.performClick();
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().popBackStackImmediate();
        list = activity.findViewById(R.id.otherProductsRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressOnARowOpensNothing() {
        RecyclerView list = openOtherApps();
        // Holding 200 ms past the long-press timeout makes the gesture a long press, which must
        // start no activity.
        touch(list, 2, ViewConfiguration.getLongPressTimeout() + 200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareMenuStartsTheShareChooser() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        // Runs the share item's handler as a menu selection would.
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // The chooser carries the dialog title and wraps the SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Download Vidya Mantra App https://play.google.com/store/apps/details?id=com.valrador.vidyamantra",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
