/*
 * Runs as a started foreground service that plays, pauses and stops the sound players held in the
 * static PlaybackState. It keeps notification id 103 in step with playbackStatus, which is set to
 * 1 on play, 2 on pause and 3 on stop. An intent that carries an action changes every player at
 * once through PlayerControls. An intent without an action adds one new SoundPlayer to a slot of
 * PlaybackState.players, and only after audio focus is granted. requestAudioFocus stores its
 * request in focusRequest, so the stop path, onDestroy and onTaskRemoved can abandon that same
 * request, and local broadcasts report each change unless the intent asks for silence.
 */
package com.nordeno.nature.soothing.sounds.relaxationMusic;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import playback.PlayerControls;

import data.CategoryLoader;

import java.io.IOException;

import app.music.AudioFocusListener;
import app.music.SharedLifecycle;

import player.PlayerPreparedListener;
import playback.SoundPlayer;
import playback.PlaybackState;

import model.MusicCategory;
import model.MusicItem;

import app.notification.NotificationHelper;

import broadcast.LocalBroadcast;

public class StartMusicForegroundService extends Service implements SharedLifecycle {

    public AudioManager audioManager;
    /**
     * Built in onCreate only on API 26 and above, and read only by the AudioFocusRequest builder
     * there; on older versions it stays null.
     */
    public AudioAttributes audioAttributes = null;
    public AudioFocusRequest focusRequest;
    /**
     * Holds the last result of requestAudioFocus; the initial 0 equals AUDIOFOCUS_REQUEST_FAILED,
     * so focus counts as not granted until a request succeeds.
     */
    public int focusState = 0;
    public boolean pausedByOtherPlayer = false;

    /**
     * Given this service when it is created, and passed to the AudioManager both inside the API
     * 26+ focus request and in the legacy calls, so the same object is handed back when focus is
     * abandoned below API 26.
     */
    public final AudioFocusListener focusListener = new AudioFocusListener(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents handled in
        // onStartCommand.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system may pass when it re-creates a START_STICKY service,
        // enters this branch and does nothing, because the switch runs only for a non-null intent;
        // intents with no action fall to the else branch and add a sound.
        if (intent == null || intent.getAction() != null) {
            if (intent != null)

                switch (intent.getAction()) {
                    case "playmusicNotification":
                        // When this extra is true, focus is not requested and the players are not
                        // resumed, but status, notification and broadcast still switch to the
                        // playing state.
                        if (intent.getBooleanExtra("igone_starting_all_music", false)) {

                        }
                        else {
                            // Focus is asked for again only when PlaybackState.resumeOnFocus is
                            // set and the stored result is not a grant; a grant clears
                            // resumeOnFocus. The players are resumed below whatever the outcome.
                            if (PlaybackState.resumeOnFocus && focusState != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                focusState = requestAudioFocus();
                                if (focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                    Log.e("focus", "Granted inside Service");
                                    PlaybackState.resumeOnFocus = false;

                                }


                            }


                            PlayerControls.resumeAll();

                        }
                        // Example: a tap on the play control sets status 1, rebuilds the
                        // notification with false (the pause path passes true) and promotes the
                        // service again under the same id 103, which replaces the shown
                        // notification.
                        PlaybackState.playbackStatus = 1;
                        Log.e("pause", "should show pause icon");

                        new NotificationHelper(getApplicationContext())
                                .showMusicNotification(false);
                        startForeground(103, NotificationHelper.notification);

                        // After resuming, the broadcast names the opposite action, "pauseN", which
                        // matches the pause icon the log line mentions; the pause path mirrors
                        // this with "playmusicNotification". Setting
                        // dont_send_broadcast_to_main_again to true suppresses it.
                        if (!intent.getBooleanExtra("dont_send_broadcast_to_main_again", false))
                            LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(new Intent("pauseN"));


                        break;
                    case "pauseN":
                        PlayerControls.pauseAll();

                        PlaybackState.playbackStatus = 2;


                        new NotificationHelper(getApplicationContext())
                                .showMusicNotification(true);
                        startForeground(103, NotificationHelper.notification);
                        if (!intent.getBooleanExtra("dont_send_broadcast_to_main_again", false))
                            LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(new Intent("playmusicNotification"));
                        break;
                    // Stopping cancels notification 103, stops every player, empties both shared
                    // collections and resets activeCount, so a later add counts from zero; it then
                    // releases focus and ends the service.
                    case "stopN":
                        PlaybackState.playbackStatus = 3;
                        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.cancel(103);

                        PlayerControls.stopAll();
                        PlaybackState.nowPlayingList.clear();
                        PlaybackState.playingItems.clear();
                        PlaybackState.activeCount = 0;


                        if (!intent.getBooleanExtra("dont_send_broadcast_to_main_again", false))
                            LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(new Intent("allmusicstopped"));



                        // Exceptions from abandoning focus are swallowed, so stopSelf below still
                        // runs.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                audioManager.abandonAudioFocusRequest(focusRequest);
                            } else {
                                audioManager.abandonAudioFocus(focusListener);
                            }
                        }catch (Exception e){

                        }
                        stopSelf();
                        break;
                }
        } else {
            // Adds one sound. SmusicName becomes the key in playingItems, positiononplayingmedia
            // is the slot in PlaybackState.players, musicUrlforlocalstorage is handed to
            // SoundPlayer, and the two index extras pick the MusicItem reported to
            // SharedLifecycle. Each int extra defaults to -1.
            String name = null;
            if (intent != null)
                name = intent.getStringExtra("SmusicName");

            Log.e("service", "musicServiceStarted");

            int positiononplayingmedia = intent.getIntExtra("positiononplayingmedia", -1);
            int musicUrlforlocalstorage = intent.getIntExtra("musicUrlforlocalstorage", -1);
            int musicCategoryIndex = intent.getIntExtra("musicCategoryIndex", -1);
            int musicItemIndex = intent.getIntExtra("musicItemIndex", -1);







            // A value of -1 means there is no sound to add, so only the volume step and the
            // notification below run.
            if (musicUrlforlocalstorage != -1) {

                // Focus is requested for every added sound. Because delayed gain is accepted,
                // AUDIOFOCUS_REQUEST_DELAYED is a third possible result; it matches neither case,
                // so no player is created then.
                focusState = requestAudioFocus();

                switch (focusState) {
                    case AudioManager.AUDIOFOCUS_REQUEST_GRANTED: {
                        Log.e("focus", "Granted");

                        Context context = getApplicationContext();
                        SoundPlayer player = new SoundPlayer(context,musicUrlforlocalstorage);




                        Log.e("focus perfect", "Granted");

                        try {
                            final Context appContext = player.context.getApplicationContext();
                            // The raw resource lives inside the package, so the player gets a
                            // descriptor with a start offset and length instead of a path, and the
                            // descriptor is closed once setDataSource has taken it. Preparation is
                            // asynchronous and reports to PlayerPreparedListener.
                            AssetFileDescriptor afd = appContext.getResources().openRawResourceFd(player.resourceId);
                            if (afd != null) {
                                player.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                afd.close();
                                player.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(player));
                                player.mediaPlayer.prepareAsync();
                                player.mediaPlayer.setOnCompletionListener(player.completionListener);
                                player.startPlayback();
                            }
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }


                        // positiononplayingmedia must be a valid index of PlaybackState.players,
                        // since the -1 default would throw here. The name maps to that slot, and
                        // activeCount grows by one for each added sound.
                        PlaybackState.playingItems.put(name, positiononplayingmedia);
                        PlaybackState.players[positiononplayingmedia] = player;
                        PlaybackState.activeCount++;
                        // Categories are reloaded from CategoryLoader on every add and indexed
                        // directly, so both index extras must be in range.
                        MusicCategory category = CategoryLoader.loadCategories(getApplicationContext()).get(musicCategoryIndex);
                        MusicItem musicItem = category.items.get(musicItemIndex);
                        if (musicItem == null){
                            Log.e("musicData", null);
                        }
                        else{
                            SharedLifecycle.INSTANCE.onMusicSelected(musicItem);
                            Log.e("musicData", musicItem.title);
                        }




                        break;
                    }
                    case AudioManager.AUDIOFOCUS_REQUEST_FAILED: {
                        Log.e("focus", "failed");
                        break;
                    }

                }

            }
            // Only the first non-empty slot among 0 to 4 gets its stored volume applied again, on
            // both channels. For example, with slot 0 empty and slot 1 at 0.5, setVolume(0.5, 0.5)
            // runs on slot 1 and later slots are left as they are.
            for (int i = 0; i < 5; i++) {
                final SoundPlayer player = PlaybackState.players[i];
                if (player != null) {
                    float volume = player.volume;
                    player.mediaPlayer.setVolume(volume,volume);
                    break;
                }
            }





            // A failure to show the notification or to enter the foreground is only logged, so a
            // sound that has already started keeps playing.
            try {
                new NotificationHelper(getApplicationContext())
                        .showMusicNotification(false);
                startForeground(103, NotificationHelper.notification);
            } catch (Exception e) {
                Log.e("notification", "Exception");
            }
        }


        // Asks the system to re-create the service after it is killed; the null intent it then
        // passes is handled at the top of this method.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops every player and releases focus whenever the service ends, whether through
        // stopSelf from stopN or onTaskRemoved, or through stopService from the timer service.
        PlayerControls.stopAll();


        Log.e("finish", "finish");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(focusListener);
            }
        }catch (Exception e){

        }

        super.onDestroy();
    }

    /**
     * Runs when the app's task is removed from recents; the service is stopped and focus released,
     * each step guarded so one failure does not skip the other.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        try {
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(focusListener);
            }
        }catch (Exception e){

        }

        Log.e("taskremoved", "sesh re monu");

    }
    /**
     * Status and notification switch to paused unconditionally. pausedByOtherPlayer is set, and
     * PlayerControls.pauseAll called, only if some slot 0–4 is playing.
     */
    @Override
    public void pausePlayback() {
        Intent intent1 = new Intent(getApplicationContext(), StartMusicForegroundService.class);
        intent1.setAction("pauseN");



        PlaybackState.playbackStatus = 2;


        new NotificationHelper(getApplicationContext())
                .showMusicNotification(true);
        startForeground(103, NotificationHelper.notification);


        // Unlike the pause action in onStartCommand, this broadcast has no opt-out extra.
        LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(new Intent("playmusicNotification"));
        // Slots 0 to 4 are scanned; the first playing player sets pausedByOtherPlayer and pauses
        // all players at once, so the loop ends there.
        for (int i = 0; i < 5; i++) {
            SoundPlayer player = PlaybackState.players[i];
            if (player != null && player.isPlaying()){
                pausedByOtherPlayer = true;
                PlayerControls.pauseAll();
                Log.e("focus", "paisi tomare");
                break;
            }
        }
    }

    /**
     * Asks for lasting AUDIOFOCUS_GAIN for media playback and returns the AudioManager result
     * code. On API 26+ each call replaces focusRequest, so the abandon calls release the latest
     * request; older versions register focusListener on STREAM_MUSIC instead.
     */
    public int requestAudioFocus() {
        int result ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
             result = audioManager.requestAudioFocus(focusRequest);
        }
        else{
            result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return result;
    }
}
