/*
 * Runs the main screen: a toolbar with a share action, a banner ad, a full-screen ad, three tabs
 * and a looping mantra player. The tabs either show the player panel (relativeLayout) or swap
 * Fragment_Read or OtherAppsFragment into fragment_container. Playback state lives in three places
 * that must change together: the MediaPlayer in mp, playbackPosition, and the "mp" key in the
 * "MyPref" preferences, where the key being present means playing. The play, stop, back and
 * destroy handlers each update all three. Pause and stop first try to show the full-screen ad,
 * which reloads itself after each close.
 */
package com.valrador.vidyamantra.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valrador.vidyamantra.R;
import com.valrador.vidyamantra.fragment.Fragment_Read;
import com.valrador.vidyamantra.fragment.OtherAppsFragment;

public class MainActivity extends AppCompatActivity{

    Toolbar toolbar;
    LinearLayout listenLinear,readLinear,settingLinear;
    RelativeLayout relativeLayout;
    FrameLayout fragment_container;
    TextView txtListen,txtRead,txtSetting;
    private AdView mAdView;
    Button btnPlay,btnStop,btnRestart;
    ImageView imgPlay;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Holds the last read of the "mp" preference; only whether it is null is tested, never its
     * text.
     */
    String isPlaying;

    MediaPlayer mp = null;
    InterstitialAd mInterstitialAd;
    /**
     * Milliseconds where the last pause left off; 0 means the next play starts from the beginning,
     * and stop resets it to 0.
     */
    int playbackPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);
        listenLinear=findViewById(R.id.listenLinear);
        readLinear=findViewById(R.id.readLinear);
        settingLinear=findViewById(R.id.settingLinear);
        relativeLayout=findViewById(R.id.relativeLayout);
        fragment_container=findViewById(R.id.fragment_container);

        txtListen=findViewById(R.id.txtListen);
        txtRead=findViewById(R.id.txtRead);
        txtSetting=findViewById(R.id.txtSetting);

        mAdView=findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        mAdView.loadAd(adRequest);

        // The full-screen ad starts loading at creation so that showInterstitial can find it ready
        // at the first pause or stop.
        mInterstitialAd =new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Kept final so the onAdClosed callback can reuse the same request to load the next ad.
        final AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialAdRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Any load failure only shows a short toast with the error code, and no retry is
                // made here, so showInterstitial stays a no-op until a later load succeeds.
                Toast.makeText(getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(interstitialAdRequest);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

        });

        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

            toolbar.setTitle("Vidyamantra");
            setSupportActionBar(toolbar);
            // From Lollipop on, the two-argument getDrawable with a null theme is used; older
            // versions fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_launcher, null));
            }else
            {
                getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_launcher));
            }

            // The launcher icon acts as the home indicator, but onOptionsItemSelected has no case
            // for it, so tapping it only reaches the default handling in super.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Typeface myFont = Typeface.createFromAsset(this.getAssets(), "font/gothic.ttf");

        txtListen.setTypeface(myFont);
        txtRead.setTypeface(myFont);
        txtSetting.setTypeface(myFont);

        // The read text is shown at launch. Each tab transaction is added to the back stack, but
        // onBackPressed finishes the activity after super, so back leaves the screen rather than
        // stepping through tabs.
        Fragment_Read fragment = new Fragment_Read();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // The listen tab only swaps visibility, so the current fragment stays in the hidden
        // container and comes back unchanged if only the container were shown again.
        listenLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment_container.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        });

        readLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment_container.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);

                // Each tap builds a new Fragment_Read, even when one is already showing.
                Fragment_Read fragment = new Fragment_Read();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        });
        settingLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment_container.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);

                // The third tab, whose views are named for settings, opens the other-apps list.
                OtherAppsFragment otherAppsFragment = new OtherAppsFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment_container, otherAppsFragment);
                transaction.commit();
            }
        });

        btnPlay=findViewById(R.id.btnPlay);
        btnStop=findViewById(R.id.btnStop);

        // "MyPref" is private to the app, and "mp" is the only key this screen reads or writes in
        // it.
        pref= getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor=pref.edit();

        // This player is released and replaced on the first play tap; if the pref still says
        // playing at launch, the first tap pauses this player, which was never started.
        mp=MediaPlayer.create(MainActivity.this,R.raw.vidya_mantra);
        // Get the playback state from prefs
        isPlaying = pref.getString("mp", null);
        // The icon follows the stored flag rather than the player itself, because the player
        // created above has not been started.
        if(isPlaying!=null){
            btnPlay.setBackgroundResource(R.drawable.pause);
        }else{
            btnPlay.setBackgroundResource(R.drawable.play);
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read again on every tap so that it reflects changes committed by
                // stop, back or destroy.
                isPlaying = pref.getString("mp",null);
                if(isPlaying!=null) {
                    showInterstitial();
                    // The position is saved before pausing so that the next play can resume there.
                    // For example, a pause at 12000 ms sets playbackPosition to 12000, and the
                    // next tap creates a new player, seeks to 12000 and starts.
                    playbackPosition=mp.getCurrentPosition();
                    mp.pause();
                    btnPlay.setBackgroundResource(R.drawable.play);
                    editor.remove("mp");
                    editor.commit();
                } else{
                    // A new player is created on each play, since after stop the old one cannot
                    // start again without prepare; the old one is released first.
                    mp.release();
                    mp=MediaPlayer.create(MainActivity.this,R.raw.vidya_mantra);
                    // Looping keeps the mantra repeating until it is paused, stopped or released.
                    mp.setLooping(true);
                    if(playbackPosition!=0) {
                        mp.seekTo(playbackPosition);
                        mp.start();
                    } else {
                        mp.start();
                    }
                    btnPlay.setBackgroundResource(R.drawable.pause);

                    // commit writes synchronously, so the flag is saved before the next tap reads
                    // it.
                    editor.putString("mp","playing");
                    editor.commit();

                }
            }

        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen ad is offered on every stop tap, whether or not audio is
                // playing.
                showInterstitial();
                    // Stop needs no playing check; playbackPosition is cleared so the next play
                    // starts from the beginning.
                    mp.stop();
                    playbackPosition=0;
                    btnPlay.setBackgroundResource(R.drawable.play);
                    editor.remove("mp");
                    editor.commit();
                }

        });
    }

    /**
     * Shows the ad only if it has finished loading; otherwise nothing happens, and no load is
     * started here.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {


            // The share sheet sends plain text with an empty subject through the system chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Vidya Mantra App https://play.google.com/store/apps/details?id=com.valrador.vidyamantra");
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        // The result from super is returned even after a share, so the share item is not reported
        // as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Audio is stopped and the playing flag is cleared before finish, so the next launch shows
        // the play icon.
        mp.stop();
        btnPlay.setBackgroundResource(R.drawable.play);
        editor.remove("mp");
        editor.commit();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also on rotation: the player is released and the playing flag cleared, so the new
        // screen shows the play icon and its first tap plays.
        mp.release();
        editor.remove("mp");
        editor.commit();
    }
}
