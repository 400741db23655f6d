/*
 * Reacts to audio focus changes for the foreground music service, working on the service's fields
 * and the shared PlaybackState player slots 0 to 4. Permanent loss pauses playback, sets
 * focusState to 0, flags resume-on-focus and abandons focus. Transient loss pauses, and ducking
 * drops each playing player to 0.1 volume. On gain, if the service was paused by another player,
 * it posts the foreground notification and resumes. Otherwise it restores each playing player's
 * stored volume, and in both cases sets focusState to 1.
 */
package app.music;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import androidx.media.AudioManagerCompat;

import app.notification.NotificationHelper;
import broadcast.LocalBroadcast;
import playback.PlaybackState;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * The service whose focus fields, audio manager and playback this listener drives.
     */
    public final StartMusicForegroundService service;


    @Override
    public final void onAudioFocusChange(int focusChange) {

        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_LOSS:

                service.pausePlayback();

                // 0 marks focus as lost, and the gain branch sets it back to 1.
                service.focusState = 0;

                PlaybackState.resumeOnFocus = true;

                // From API 26 focus is held through an AudioFocusRequest, so it has to be
                // abandoned with that same request object; older versions abandon by listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioManagerCompat.abandonAudioFocusRequest(service.audioManager, service.focusRequest);

                } else {
                    service.audioManager.abandonAudioFocus(service.focusListener);

                }

                Log.e("focus", "LOSS");

                break;
            case AudioManager.AUDIOFOCUS_GAIN:

                Log.e("focus", "gain");

                // Only this flag selects the resume path over the volume-restore path; gain,
                // transient loss and duck all clear it.
                if (service.pausedByOtherPlayer == true) {

                    Intent playIntent = new Intent(service.getApplicationContext(), StartMusicForegroundService.class);
                    playIntent.setAction("playmusicNotification");
                    PlaybackState.playbackStatus = 1;


                    final NotificationHelper notificationHelper = new NotificationHelper(service.getApplicationContext());
                    notificationHelper.showMusicNotification(false);

                    // Promotes the service to the foreground as id 103, using the notification
                    // that showMusicNotification just built.
                    service.startForeground(103, NotificationHelper.notification);


                    LocalBroadcast.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("pauseN"));

                    // At the first occupied slot that is not playing, the flag is cleared and
                    // PlayerControls.resumeAll() is called. Any exception from that call is only logged.
                    for(int i = 0; i < 5; i ++) {
                        if(PlaybackState.players[i] != null) {
                            if(!PlaybackState.players[i].isPlaying()) {
                                service.pausedByOtherPlayer = false;
                                try {
                                    PlayerControls.resumeAll();
                                } catch(Exception e) {
                                    Log.e("excep", "tion");
                                }
                                break;
                            }
                        }
                    }


                } else {

                    for (int t = 0; t < 5; t++) {

                        if (PlaybackState.players[t] != null) {

                            if (PlaybackState.players[t].isPlaying()) {

                                // Puts back each player's own volume, which the duck branch had
                                // lowered to 0.1.
                                PlaybackState.players[t].mediaPlayer.setVolume(PlaybackState.players[t].volume, PlaybackState.players[t].volume);

                            }
                        }
                    }
                }
                // Cleared on both gain paths, so the next gain takes the volume-restore path
                // unless the flag is set again.
                service.pausedByOtherPlayer = false;


                service.focusState = 1;


                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.e("focus", "LOSS_TRANSIENT");
                // With the flag cleared, the next gain only restores volume on players that are
                // still playing and does not call resumeAll.
                service.pausedByOtherPlayer = false;

                // Pause playback

                service.pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                Log.e("focus", "CAN_DUCK");


                // Lower the volume

                service.pausedByOtherPlayer = false;


                for (int i = 0; i < 5; i++) {

                    if (PlaybackState.players[i] != null) {

                        if (PlaybackState.players[i].isPlaying()) {
                            // 0.1 on both channels; the gain branch later restores each player's
                            // stored volume.
                            PlaybackState.players[i].mediaPlayer.setVolume(0.1f, 0.1f);

                        }
                    }
                }

                break;
            default:

                // Any other focus code is ignored.
                break;
        }
    }

    public AudioFocusListener(StartMusicForegroundService service) {
        this.service = service;

    }
}
