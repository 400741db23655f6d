/*
 * Main screen of the sound-mixing app: it builds category pages in a tabbed ViewPager, a
 * horizontal now-playing list, a bottom bar and options-menu controls, and shows a banner ad
 * unless the launching intent marks a purchase. Playback itself runs in
 * StartMusicForegroundService; the activity starts, pauses and stops it and mirrors its state
 * through the playbackState field (1 playing, 2 paused, 3 stopped). onPrepareOptionsMenu redraws
 * the menu from that field after each invalidateOptionsMenu call. Local broadcast receivers are
 * created and registered in onResume and mostly unregistered in onPause, with the timer receiver
 * and the receivers in PlaybackState.registeredReceivers released in onDestroy. State shared with
 * services and adapters lives in static fields of PlaybackState, StorageHelper and this class.
 */
package com.nordeno.nature.soothing.sounds.relaxationMusic;

import app.music.list.NowPlayingAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import playback.PlayerControls;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.more.MoreActivity;
import com.nordeno.nature.soothing.sounds.service.MyTimerService;
import com.nordeno.nature.soothing.sounds.service.UploadAppUsingInfoToBackandService;

import app.music.MusicActionReceiver;
import app.music.MusicPagerAdapter;
import app.music.PageChangeListener;
import app.music.MusicDataObserver;
import app.music.MusicClickListener;
import app.music.AppBarOffsetListener;
import app.music.MusicReceiver;
import app.music.SharedLifecycle;

import app.ads.receiver.NoOpCallback;
import app.ads.receiver.AdStateReceiver;
import app.ads.receiver.DelayedExitThread;

import core.MusicDownloadReceiver;
import core.BaseActivity;
import androidx.appcompat.app.AlertDialog;

import storage.FavouriteStore;

import pager.PageChangeCallback;

import data.CategoryLoader;

import playback.PlaybackState;
import playback.SoundPlayer;

import storage.StorageHelper;

import model.MusicItem;
import model.MusicCategory;

import animators.InterpolatedItemAnimator;

import decoration.SpacingItemDecoration;

import billing.BillingManager;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import listener.ItemListener;

import broadcast.LocalBroadcast;

/**
 * Implements ItemListener and SharedLifecycle, whose static LiveData fields itemEvents and
 * selectedMusic are observed in onCreate with this activity as the lifecycle owner.
 */
public class MyMusicActivity extends BaseActivity implements ItemListener, SharedLifecycle {

    /**
     * Raw list of MusicCategory objects, reloaded on every onCreate and indexed by
     * startDownloadedMusic; being static, it is shared by every instance of this class.
     */
    public static ArrayList categories;
    public MusicReceiver nowPlayingReceiver, favouriteReceiver;
    public MusicDownloadReceiver musicDownloadReceiver;
    public AppBarLayout appBarLayout;
    public AppBarOffsetListener appBarListener;
    public AdView adView;
    /**
     * True when the launching intent carried the purchase extra or a later result reported a
     * purchase; while false, onResume builds ad receivers and a BillingManager.
     */
    public boolean purchased;
    public AlertDialog timerDialog;
    /**
     * Assigned in onResume and used by onDestroy to unregister receivers.
     */
    public LocalBroadcast mgr;
    /**
     * Gates menu updates in onPrepareOptionsMenu; after initialisation this class only ever
     * assigns true, in startDownloadedMusic and on any menu selection.
     */
    public boolean isDownloadPending = false;
    /**
     * 0 before any playback, 1 playing, 2 paused, 3 stopped; onResume can also overwrite it with
     * PlaybackState.pendingNotificationCut.
     */
    public int playbackState = 0;
    public boolean firstMenuLoad = true;
    public boolean stopRequested = false;
    /**
     * Set by onCreate so the onResume that follows creation does not rebuild the pager adapter
     * just built; cleared at the end of every onResume.
     */
    public boolean skipResumeReload = false;
    public DelayedExitThread exitTimer = null;
    public DelayedExitThread exitThread;
    /**
     * Action string that nowPlayingReceiver is registered for in onResume.
     */
    public final static String palyMusic = "start_or_play_pause_music";
    /**
     * Set to false as the last step of onCreate.
     */
    public boolean creating = true;
    /**
     * The first five are built and registered only for non-purchasers in onResume; timerReceiver
     * is recreated on every onResume.
     */
    public AdStateReceiver cacheReceiver, notCacheReceiver, internetReceiver, cacheReceiver2, notificationReceiver, timerReceiver;
    public BillingManager billingClient;
    public NowPlayingAdapter nowPlayingAdapter;
    public ViewGroup nowPlayingHolder;
    public TextView nowPlayingText;
    public RecyclerView nowPlayingRecyclerView;
    public FavouriteStore preferenceStore;
    public ViewPager musicViewPager;
    public TabLayout homeTabLayout;
    public LinearLayout bottomNavParent, bottomNavMore, bottomNavStop, bottomNavPlayPause, bottomNavSetTimer;
    public ImageView playPauseIcon;
    /**
     * Final instances so the exact receiver objects registered in onResume can be unregistered in
     * onPause; each gets a distinct integer code.
     */
    public final MusicActionReceiver musicStartedReceiver = new MusicActionReceiver(this, 0);
    public final MusicActionReceiver allStoppedReceiver = new MusicActionReceiver(this, 1);
    public final MusicActionReceiver pauseReceiver = new MusicActionReceiver(this, 2);
    public final MusicActionReceiver playReceiver = new MusicActionReceiver(this, 3);
    public static MusicPagerAdapter musicPagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("oncreate", "oncreate");

        try {
            // The Play Services security provider is updated and a TLSv1.2 context is initialised
            // with null arguments, which selects the default key managers, trust managers and
            // random source; any failure is only printed, so creation continues.
            ProviderInstaller.installIfNeeded(this);
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            SSLEngine sslEngine = sslContext.createSSLEngine();

        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_my_music);
        preferenceStore = FavouriteStore.getInstance(getApplicationContext());
        // The stored token may be null when the key is absent, and it is passed as an extra to the
        // upload service either way.
        String token = preferenceStore.preferences.getString("firebaseRegistrationTokenKey", null);
        startService(new Intent(this, UploadAppUsingInfoToBackandService.class).putExtra("firebaseRegistrationTokenKey", token));
        Log.e("language", "mainActivityr majhe 1: " + getResources().getString(R.string.color));
        // Defaults to false, so an intent without the extra shows ads.
        purchased = getIntent().getBooleanExtra("innappapurchasebought", false);


        adView = findViewById(R.id.adViewMusicActivity);
        // Only non-purchasers initialise MobileAds and load a banner request; the view is then set
        // to GONE in this same branch.
        if (!purchased) {
            adView = (AdView) findViewById(R.id.adViewMusicActivity);
            if (!purchased) {
                MobileAds.initialize(this, new NoOpCallback(1));
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                adView.loadAd(adRequest);
            }
            adView.setVisibility(View.GONE);
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        nowPlayingText = (TextView) findViewById(R.id.id_tv_now_playing);
        nowPlayingHolder = (ViewGroup) findViewById(R.id.nowPlayingHolder);

        nowPlayingHolder = (ViewGroup) findViewById(R.id.nowPlayingHolder);
        nowPlayingHolder.setVisibility(View.VISIBLE);
        // Prevents the first onResume after creation from resetting the pager adapter.
        skipResumeReload = true;

        nowPlayingText.setVisibility(View.VISIBLE);
        // Categories must be loaded before the pager adapter is built from them further down.
        categories = CategoryLoader.loadCategories(MyMusicActivity.this);

        int p = PlaybackState.playbackStatus;

        // The music directory is resolved once per process; later creations reuse the static
        // value. mkdirs also returns false when the directory already exists, so the log line can
        // appear on later launches without any error.
        if (StorageHelper.musicDir == null) {

            File directory = new File(getApplicationContext().getFilesDir(), "tablelamp");
            StorageHelper.musicDir = directory;

            boolean success = directory.mkdirs();

            if (!success) {
                Log.e("directory", "Directory not created");
            }
        }

        bottomNavParent = findViewById(R.id.bottomNavParent);
        bottomNavMore = findViewById(R.id.bottomNavMore);
        bottomNavStop = findViewById(R.id.bottomNavStop);
        bottomNavPlayPause = findViewById(R.id.bottomNavPlayPause);
        bottomNavSetTimer = findViewById(R.id.bottomNavSetTimer);
        playPauseIcon = findViewById(R.id.ic_nav_play_pause);

        // Stop and play/pause begin at 20% opacity; onResume dims them the same way when a pending
        // stop (value 3) is applied.
        bottomNavStop.setAlpha(0.20f);
        bottomNavPlayPause.setAlpha(0.20f);

        // Each listener receives an index from 0 to 4 in the order parent, more, stop, play/pause,
        // timer.
        bottomNavParent.setOnClickListener(new MusicClickListener(this, 0));
        bottomNavMore.setOnClickListener(new MusicClickListener(this, 1));
        bottomNavStop.setOnClickListener(new MusicClickListener(this, 2));
        bottomNavPlayPause.setOnClickListener(new MusicClickListener(this, 3));
        bottomNavSetTimer.setOnClickListener(new MusicClickListener(this, 4));


        nowPlayingRecyclerView = (RecyclerView) findViewById(R.id.nowPlayingRecyclerview);

        // نسبة التأثير (Tension): أعلى = ارتداد أكبر وأبطأ، أقل = حركة أسرع وبدون ارتداد
        float tension = 1f;
        // تمكين OvershootInterpolator مع مستوى تأثير الارتداد المطلوب
        InterpolatedItemAnimator animator = new InterpolatedItemAnimator(new OvershootInterpolator(tension));
        nowPlayingRecyclerView.setItemAnimator(animator);
        // Add and remove animations each run 500 ms, set directly on the animator fields.
        nowPlayingRecyclerView.getItemAnimator().mAddDuration = 500;
        nowPlayingRecyclerView.getItemAnimator().mRemoveDuration = 500;
        // Horizontal, not reversed, so the first playing slot is at the left.
        nowPlayingRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        nowPlayingAdapter = new NowPlayingAdapter(MyMusicActivity.this);
        nowPlayingRecyclerView.setAdapter(nowPlayingAdapter);
        int v = appBarLayout.getLayoutParams().height;

        // With playbackStatus 0 nothing is playing, so the now-playing holder is hidden.
        if (PlaybackState.playbackStatus == 0) {
            // With nothing playing, the app bar is collapsed without animation and the now-playing
            // holder is hidden.
            appBarLayout.setExpanded(false, false, true);
            appBarLayout.setExpanded(false, false, true);
            appBarLayout.setActivated(false);
            nowPlayingHolder.setVisibility(View.GONE);
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true, true, true);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        Log.e("width", "" + width);
        Log.e("width1", " density : " + metrics.density);

        // Extra spacing only on screens wider than 1000 px; 8 dp is converted to pixels, so a
        // density of 3.0 gives 24 px.
        if (width > 1000) {
            nowPlayingRecyclerView.addItemDecoration(new SpacingItemDecoration(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))));
        }

        musicViewPager = (ViewPager) findViewById(R.id.musicViewpager);

        musicViewPager.addOnPageChangeListener(new PageChangeCallback(25, this));
        musicPagerAdapter = new MusicPagerAdapter(MyMusicActivity.this, categories);
        musicViewPager.setAdapter(musicPagerAdapter);
        // Opens on the second page (index 1), and the offscreen limit of 5 keeps up to five pages
        // on each side alive instead of recreating them.
        musicViewPager.setCurrentItem(1);
        musicViewPager.setOffscreenPageLimit(5);
        appBarListener = new AppBarOffsetListener(this);
        appBarLayout.addOnOffsetChangedListener(appBarListener);

        homeTabLayout = (TabLayout) findViewById(R.id.homeTabLayout);
        // Unselected tabs use white at alpha 0x66 (about 40%), the selected tab opaque white.
        homeTabLayout.setTabTextColors(TabLayout.createColorStateList(Color.parseColor("#66FFFFFF"), Color.parseColor("#FFFFFF")));
        homeTabLayout.setupWithViewPager(musicViewPager);


        // add the page change listener to the pager's listener list
        PageChangeListener pageChangeListener = new PageChangeListener();
        // The listener list is created if absent so the add below cannot hit null.
        if (musicViewPager.mOnPageChangeListeners == null) {
            musicViewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        musicViewPager.mOnPageChangeListeners.add(pageChangeListener);

        // Bound to this activity's lifecycle, so the observer stops receiving when the activity is
        // destroyed.
        ItemListener.itemEvents.observe(this, new MusicDataObserver(this, 0));

        // drop the observers this activity attached before, then observe again
        MutableLiveData stateData = SharedLifecycle.selectedMusic;
        // Throws unless on the main thread, which observer changes require.
        LiveData.assertMainThread("removeObservers");
        Iterator iterator = stateData.mObservers.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Only wrappers bound to this exact lifecycle owner are removed; observers of other
            // owners stay registered.
            if (((LiveData.ObserverWrapper) entry.getValue()).isAttachedTo(this)) {
                stateData.removeObserver((Observer) entry.getKey());
            }
        }
        stateData.observe(this, new MusicDataObserver(this, 1));

        Log.e("oncreate", "keno");
        // Marks the end of creation.
        creating = false;
    }

    @Override
    public final void onDestroy() {

        // The banner is detached from its parent before destroy is called on it.
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        if (adView != null) {
            adView.destroy();
        }

        // detach the offset listener from the app bar
        ArrayList appBarListeners = appBarLayout.listeners;
        if (appBarListeners != null && appBarListener != null) {
            appBarListeners.remove(appBarListener);
        }
        // Stops a pending delayed-exit thread if one was started.
        if (exitThread != null)
            exitThread.interrupt();

        try {
            // billingClient exists only if onResume ran for a non-purchaser; an
            // IllegalArgumentException from release is logged instead of crashing teardown.
            if (billingClient != null)
                BillingManager.release();
        } catch (IllegalArgumentException e) {
            Log.e("billing", "IlligalStateException");
        }

        try {
            // Clearing the adapter releases the page views; any exception here is swallowed.
            musicViewPager.setAdapter(null);
        } catch (Exception e) {

        }

        // Every receiver stored in the shared map is unregistered and the map cleared; if one
        // unregister throws, the remaining entries are skipped and the map is not cleared.
        Set entryList = PlaybackState.registeredReceivers.entrySet();
        try {
            for (Map.Entry item : (Set<Map.Entry>) entryList) {
                mgr.unregisterReceiver((BroadcastReceiver) item.getValue());
            }
            PlaybackState.registeredReceivers.clear();
        } catch (Exception e) {
        }
        // timerReceiver is not unregistered in onPause, so it is released here.
        mgr.unregisterReceiver(timerReceiver);
        musicViewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Log.e("pause", "on prepare item");
        // Until isDownloadPending is true the menu keeps the state onCreateOptionsMenu gave it.
        if (isDownloadPending) {

            // Index 0 is play/pause and index 1 is stop, following the order of the menu resource.
            MenuItem playPauseMenuItem = menu.getItem(0);
            MenuItem stopMenuItem = menu.getItem(1);

            playPauseMenuItem.setVisible(true);
            stopMenuItem.setVisible(true);
            stopMenuItem.setIcon(R.drawable.menu_stop);


            switch (playbackState) {
                case 0:
                    break;

                case 1:
                    playPauseMenuItem.setIcon(R.drawable.menu_pause);
                    NowPlayingAdapter npMenuAdapter = nowPlayingAdapter;
                    // While playing, all five itemVisible flags of the now-playing adapter are
                    // cleared, one per player slot.
                    for (int i = 0; i < 5; i++) {
                        npMenuAdapter.itemVisible[i] = false;
                    }

                    break;

                case 2:
                    playPauseMenuItem.setIcon(R.drawable.menu_play);
                    break;

                case 3:
                    nowPlayingHolder.setVisibility(View.GONE);
                    // skipStopRebuild suppresses exactly one page rebuild on stop. It is cleared
                    // right after, whichever branch ran.
                    if (!skipStopRebuild) {
                        // Resetting the adapter rebuilds every page; the current page index is
                        // saved first and restored after.
                        int r = musicViewPager.getCurrentItem();
                        musicViewPager.setAdapter(musicPagerAdapter);
                        musicViewPager.setCurrentItem(r);
                    }
                    skipStopRebuild = false;
                    playPauseMenuItem.setVisible(false);
                    stopMenuItem.setVisible(false);
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume for a non-purchaser creates five new ad receivers, one per in-app action,
        // plus a new BillingManager.
        if (!purchased) {
            mgr = LocalBroadcast.getInstance(getApplicationContext());
            cacheReceiver = new AdStateReceiver(adView, MyMusicActivity.this, 4);
            notCacheReceiver = new AdStateReceiver(adView, MyMusicActivity.this, 7);
            internetReceiver = new AdStateReceiver(adView, MyMusicActivity.this, 6);
            cacheReceiver2 = new AdStateReceiver(adView, MyMusicActivity.this, 8);
            notificationReceiver = new AdStateReceiver(adView, MyMusicActivity.this, 5);
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("inappBroadcastCache");
            mgr.registerReceiver(cacheReceiver, filter1);

            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("inappBroadcastNotCache");
            mgr.registerReceiver(notCacheReceiver, filter2);

            IntentFilter filter3 = new IntentFilter();
            filter3.addAction("inappBroadcastInternet");
            mgr.registerReceiver(internetReceiver, filter3);
            mgr.registerReceiver(cacheReceiver2, new IntentFilter("inappBroadcastOwner"));
            mgr.registerReceiver(notificationReceiver, new IntentFilter("inappBroadcastCompleted"));

            billingClient = new BillingManager(MyMusicActivity.this);
        }

        Log.e("babare", "onResume");

        // Resetting the adapter refreshes the pages after returning from another screen while
        // keeping the current tab.
        if (!skipResumeReload) {
            int r = musicViewPager.getCurrentItem();
            musicViewPager.setAdapter(musicPagerAdapter);
            musicViewPager.setCurrentItem(r);
        }
        skipResumeReload = false;
        // This local shadows the field; the field is assigned separately below.
        LocalBroadcast mgr = LocalBroadcast.getInstance(getApplicationContext());

        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(MyMusicActivity.palyMusic);
        nowPlayingReceiver = new MusicReceiver(musicViewPager, this, 1);
        mgr.registerReceiver(nowPlayingReceiver, filter4);

        IntentFilter filter5 = new IntentFilter();
        filter5.addAction("musicFavouriteBroadcast");
        favouriteReceiver = new MusicReceiver(musicViewPager, this, 0);
        mgr.registerReceiver(favouriteReceiver, filter5);

        IntentFilter filter6 = new IntentFilter();
        filter6.addAction("musicDownloaded");
        musicDownloadReceiver = new MusicDownloadReceiver(this);
        mgr.registerReceiver(musicDownloadReceiver, filter6);

        IntentFilter filter8 = new IntentFilter();
        filter8.addAction("timerBroadcast");
        // Any receiver left from an earlier resume is unregistered first, since onPause leaves it
        // registered.
        if (timerReceiver != null) {
            mgr.unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        timerReceiver = new AdStateReceiver(this, this);
        mgr.registerReceiver(timerReceiver, filter8);

        this.mgr = LocalBroadcast.getInstance(getApplicationContext());

        IntentFilter filterMusicStarted = new IntentFilter("musicStarted");
        this.mgr.registerReceiver(musicStartedReceiver, filterMusicStarted);

        IntentFilter filterAllStopped = new IntentFilter("allmusicstopped");
        this.mgr.registerReceiver(allStoppedReceiver, filterAllStopped);

        IntentFilter filterPause = new IntentFilter("pauseN");
        this.mgr.registerReceiver(pauseReceiver, filterPause);

        IntentFilter filterPlay = new IntentFilter("playmusicNotification");
        this.mgr.registerReceiver(playReceiver, filterPlay);

        IntentFilter stopIntentFilter = new IntentFilter("deletereceiverfromNowPlaying");

        // A state change recorded while the activity was not in the foreground is applied now: 1
        // shows the pause icon, 2 the play icon, 3 hides the holder and dims stop and play/pause.
        // The value is then copied into playbackState so the menu matches.
        if (PlaybackState.pendingNotificationCut > 0) {
            switch (PlaybackState.pendingNotificationCut) {

                case 1:
                    playPauseIcon.setImageResource(R.drawable.ic_nav_pause);
                    break;

                case 3:
                    nowPlayingHolder.setVisibility(View.GONE);

                    bottomNavStop.setAlpha(0.20f);
                    bottomNavPlayPause.setAlpha(0.20f);
                    break;

                case 2:
                    playPauseIcon.setImageResource(R.drawable.ic_nav_play);
                    break;
            }
            nowPlayingAdapter.notifyDataSetChanged();

            playbackState = PlaybackState.pendingNotificationCut;
        }
        // Cleared in every case so the same pending change is not applied twice.
        PlaybackState.pendingNotificationCut = 0;
    }

    public final void startDownloadedMusic(Intent i, boolean isDownloaded) {
        // Missing extras give position -1 and indices 0, which selects the first item of the first
        // category.
        int position = i.getIntExtra("musicUrlforlocalstorage", -1);
        int categoryIndex = i.getIntExtra("musicCategoryIndex", 0);
        int itemIndex = i.getIntExtra("musicItemIndex", 0);

        // Indices out of range throw IndexOutOfBoundsException here.
        MusicItem item = (MusicItem) ((MusicCategory) categories.get(categoryIndex)).items.get(itemIndex);

        // The indices are stored back on the item so it carries its own location in categories.
        item.categoryIndex = categoryIndex;
        item.itemIndex = itemIndex;

        String musicName = item.name;
        HashMap m = PlaybackState.playingItems;

        Log.e("Null", (musicName + " size : " + m.size()) + " : " + isDownloaded);
        Log.e("Null2", (m.get(musicName)) + "");

        Set set = m.keySet();
        Log.e("Null3", set.toString());

        for (Object s : set) {
            Log.e("null3", (String) s + " : " + musicName);
        }


        Log.e("pause", "inside start downloaded music method of MusicActivity");
        // Marks playback as started and invalidates the menu, so onPrepareOptionsMenu runs case 1
        // and shows the pause icon.
        isDownloadPending = true;
        playbackState = 1;
        invalidateOptionsMenu();

        // Clears any stored state so the next onResume does not override the new playing state.
        PlaybackState.pendingNotificationCut = 0;

        // The first empty slot of the five players receives the new sound; with slots 0 and 1
        // filled and slot 2 empty, the service gets positiononplayingmedia 2. A null slot 4 is
        // taken by the first branch, so the toast only shows when all five slots are filled.
        for (int j = 0; j < 5; j++) {
            if (PlaybackState.players[j] == null) {
                Intent intent = new Intent(getApplicationContext(), StartMusicForegroundService.class);
                intent.putExtra("SmusicName", musicName);
                intent.putExtra("positiononplayingmedia", j);
                intent.putExtra("musicUrlforlocalstorage", position);
                intent.putExtra("musicCategoryIndex", categoryIndex);
                intent.putExtra("musicItemIndex", itemIndex);

                startService(intent);
                break;
            } else if (j == 4) {
                Toast.makeText(getApplicationContext(), "Max Sound limit is 5", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // While activityLocked is true every touch is consumed and reaches no view.
        if (activityLocked)
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data returns early and never reaches super.onActivityResult.
        if (data == null)
            return;

        // Both extras default to 321, so a result missing them matches neither branch; exit is
        // checked before the purchase result.
        int exitResult = data.getIntExtra("exitApp", 321);
        if (exitResult == 147 && resultCode == Activity.RESULT_OK) {
            this.finish();
            Log.e("finish", "mainActivity");
        } else if (data.getIntExtra("activityResult", 321) == 123456 && resultCode == Activity.RESULT_OK) {
            // A reported purchase hides the banner for the rest of this instance.
            purchased = true;
            adView.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static flag that turns the next back press into an exit; only the first back press in this
     * class sets it.
     */
    public static boolean tapToExitPending = false;
    public DelayedExitThread backPressThread = null;
    /**
     * When true, dispatchTouchEvent swallows all input.
     */
    public boolean activityLocked = false;
    /**
     * skipStopRebuild lets the stop case in onPrepareOptionsMenu skip a single page rebuild.
     */
    public boolean skipStopRebuild = false, pendingFlagX = false;

    @Override
    public final void onBackPressed() {

        Log.e("kader : ", "" + tapToExitPending);
        // The second press stops the timer and music services, then finishAffinity closes every
        // activity in this task.
        if (tapToExitPending) {

            Bundle bb = new Bundle();
            bb.putString("Button_name", "BackPressed Exit");

            try {
                // Interrupts the pending reset thread; an exception, such as a null thread, is
                // ignored.
                backPressThread.interrupt();
                backPressThread = null;

            } catch (Exception e) {
            }

            final Intent timerServiceIntent = new Intent(getApplicationContext(), MyTimerService.class);
            stopService(timerServiceIntent);

            final Intent startMusicService = new Intent(getApplicationContext(), StartMusicForegroundService.class);
            stopService(startMusicService);

            finishAffinity();
        } else {

            if (backPressThread != null)
                backPressThread = null;

            // The first press starts a DelayedExitThread built with 3 and arms the flag, so
            // another press exits.
            backPressThread = new DelayedExitThread(MyMusicActivity.this, 3);
            backPressThread.start();
            tapToExitPending = true;

            Toast.makeText(getApplicationContext(), "Tap again to exit from this App", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Log.e("pause", "oncreate item selected");
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem playPauseMenuItem = menu.getItem(0);
        MenuItem stopMenuItem = menu.getItem(1);

        // With nothing in playingItems both controls stay hidden.
        if (PlaybackState.playingItems.size() == 0) {
            playPauseMenuItem.setVisible(false);
            stopMenuItem.setVisible(false);

            firstMenuLoad = false;
        } else {
            if (firstMenuLoad) {
                firstMenuLoad = false;
                // On the first menu build the five slots are scanned: a playing slot gives state 1
                // and the pause icon. If none plays by slot 4, state 2 and the play icon apply;
                // for example slot 0 paused and the rest empty reaches i == 4 and picks play.
                for (int i = 0; i <= 4; i++) {
                    SoundPlayer task = PlaybackState.players[i];
                    if (task != null && task.isPlaying()) {
                        playbackState = 1;
                        playPauseMenuItem.setIcon(R.drawable.menu_pause);
                        break;
                    }
                    if (i == 4) {
                        playbackState = 2;
                        playPauseMenuItem.setIcon(R.drawable.menu_play);
                        break;
                    }
                }
            } else if (isDownloadPending) {
                firstMenuLoad = false;
                return super.onCreateOptionsMenu(menu);
            } else {
                // Later builds with items present assume playback is running.
                playbackState = 1;
                playPauseMenuItem.setIcon(R.drawable.menu_pause);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Log.e("pause", "onoptions item selected");
        // Set on every selection so the next onPrepareOptionsMenu applies playbackState.
        isDownloadPending = true;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.id_music_more:
                Intent dialogIntent = new Intent(MyMusicActivity.this, MoreActivity.class);
                startActivityForResult(dialogIntent, 110);
                break;
            case R.id.id_menu_playPause:
                // Toggles only between 1 and 2; from state 0 or 3 this item does nothing.
                if (playbackState == 1) {
                    Log.e("menu1", "" + playbackState);
                    playbackState = 2;
                    Log.e("menu1", "" + playbackState);
                    PlayerControls.pauseAll();
                    nowPlayingAdapter.notifyDataSetChanged();
                    // The service gets the same pause action with the extra
                    // dont_send_broadcast_to_main_again set to true.
                    Intent pauseIntent = new Intent(getApplicationContext(), StartMusicForegroundService.class);
                    pauseIntent.setAction("pauseN");
                    pauseIntent.putExtra("dont_send_broadcast_to_main_again", true);
                    startService(pauseIntent);
                    invalidateOptionsMenu();
                } else if (playbackState == 2) {
                    Log.e("menu2", "" + playbackState);
                    playbackState = 1;
                    Log.e("menu2", "" + playbackState);
                    PlayerControls.resumeAll();
                    nowPlayingAdapter.notifyDataSetChanged();
                    Intent playIntent = new Intent(getApplicationContext(), StartMusicForegroundService.class);
                    playIntent.putExtra("dont_send_broadcast_to_main_again", true);
                    playIntent.setAction("playmusicNotification");
                    startService(playIntent);
                    invalidateOptionsMenu();
                }
                break;

            case R.id.id_menu_stop:
                 // State 3 makes the following onPrepareOptionsMenu hide the holder, rebuild the
                 // pages and hide both menu items.
                 playbackState = 3;
                PlayerControls.stopAll();
                stopRequested = true;
                Intent stopService = new Intent(getApplicationContext(), StartMusicForegroundService.class);
                stopService(stopService);
                invalidateOptionsMenu();
                break;
        }


        // Every selection is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public final void onPause() {

        Log.e("babare", "onPause");

        LocalBroadcast pauseMgr = LocalBroadcast.getInstance(getApplicationContext());
        // Balances the registrations from onResume so each resume can register fresh receivers;
        // timerReceiver stays registered and is handled in onResume and onDestroy.
        pauseMgr.unregisterReceiver(musicStartedReceiver);
        pauseMgr.unregisterReceiver(allStoppedReceiver);
        pauseMgr.unregisterReceiver(pauseReceiver);
        pauseMgr.unregisterReceiver(playReceiver);
        pauseMgr.unregisterReceiver(nowPlayingReceiver);
        pauseMgr.unregisterReceiver(musicDownloadReceiver);
        pauseMgr.unregisterReceiver(favouriteReceiver);
        pauseMgr.unregisterReceiver(cacheReceiver);
        pauseMgr.unregisterReceiver(notCacheReceiver);
        pauseMgr.unregisterReceiver(internetReceiver);
        pauseMgr.unregisterReceiver(notificationReceiver);
        pauseMgr.unregisterReceiver(cacheReceiver2);

        super.onPause();
    }


    @Override
    public final void onStop() {
        // Only delegates; no receivers or state are released here.
        super.onStop();
    }
}
