/*
 * One click handler whose mode picks the action. Mode 1 opens MoreActivity for a result. Mode 2
 * stops all music. Mode 3 toggles between paused and playing. Any other nonzero mode opens the
 * sleep-timer dialog, and 0 does nothing. Modes 2 and 3 reset PlaybackState.counter and show a
 * toast instead of acting when activeCount is below 1. Mode 3 also sends the new state to
 * StartMusicForegroundService, flagged with "dont_send_broadcast_to_main_again". The timer dialog
 * is stored in activity.timerDialog, and its OK and Cancel listeners receive this listener.
 */
package app.music;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.more.MoreActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import playback.PlaybackState;

import androidx.appcompat.app.AlertDialog;

import dialogs.DialogClickListener;

import app.ads.receiver.MultiActionClickListener;

public final class MusicClickListener implements View.OnClickListener {
    public final int mode;
    public final MyMusicActivity activity;

    public MusicClickListener(MyMusicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MyMusicActivity activity = this.activity;
        switch(mode) {
            case 0:
                break;
            case 1:
                Intent fb = new Intent(activity, MoreActivity.class);
                fb.putExtra("innappapurchasebought", activity.purchased);
                // 786 is the request code that comes back to the activity with the result; the
                // purchase flag travels as an extra.
                activity.startActivityForResult(fb, 786);
                // Fades the More button from full opacity to 60% as click feedback.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.6F);
                activity.bottomNavMore.startAnimation(alphaAnimation);
                break;
            case 2:
                PlaybackState.counter = 0;
                if (PlaybackState.activeCount < 1) {
                    Toast.makeText(activity, "No music running yet", Toast.LENGTH_SHORT).show();
                } else {
                    // Stop sequence: dim the controls, hide the now-playing holder, reattach the
                    // pager so its pages rebuild, stop every player, then stop the foreground
                    // service.
                    activity.bottomNavStop.post(new MusicViewUpdater(activity, 1));
                    activity.nowPlayingHolder.setVisibility(View.GONE);
                    activity.musicViewPager.post(new MusicViewUpdater(activity, 0));
                    PlayerControls.stopAll();
                    activity.stopService(new Intent(activity.getApplicationContext(), StartMusicForegroundService.class));
                }
                break;
            case 3:
                PlaybackState.counter = 0;
                if (PlaybackState.activeCount < 1) {
                    Toast.makeText(activity, "No music running yet", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent;
                    // Only states 1 and 2 toggle. Any other value, such as 3 after all music
                    // stopped, leaves playback untouched apart from the counter reset.
                    if (activity.playbackState == 1) {
                        Log.e("menu1", "" + activity.playbackState);
                        activity.playbackState = 2;
                        Log.e("menu1", "" + activity.playbackState);
                        activity.playPauseIcon.setImageResource(R.drawable.ic_nav_play);
                        PlayerControls.pauseAll();
                        activity.nowPlayingAdapter.notifyDataSetChanged();
                        intent = new Intent(activity.getApplicationContext(), StartMusicForegroundService.class);
                        intent.setAction("pauseN");
                        // Both directions mark the service intent with this extra set to true.
                        intent.putExtra("dont_send_broadcast_to_main_again", true);
                        activity.startService(intent);
                    } else if (activity.playbackState == 2) {
                        Log.e("menu2", "" + activity.playbackState);
                        activity.playbackState = 1;
                        Log.e("menu2", "" + activity.playbackState);
                        activity.playPauseIcon.setImageResource(R.drawable.ic_nav_pause);
                        PlayerControls.resumeAll();
                        activity.nowPlayingAdapter.notifyDataSetChanged();
                        intent = new Intent(activity.getApplicationContext(), StartMusicForegroundService.class);
                        intent.putExtra("dont_send_broadcast_to_main_again", true);
                        intent.setAction("playmusicNotification");
                        activity.startService(intent);
                    }
                }
                break;
            default:
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.6F);
                activity.bottomNavMore.startAnimation(animation);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.customAlertDialog);
                final View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.my_timer_dialog, null);
                final NumberPicker hourNumberPicker = (NumberPicker)dialogLayout.findViewById(R.id.hour_picker);
                final NumberPicker minuteNumberPicker = (NumberPicker)dialogLayout.findViewById(R.id.minute_picker);
                // The 25 labels map picker index to hours. Indexes 0 to 23 are hours, filled by
                // the loop from 2 upward, and index 24 is "Infinite".
                String[] nums = new String[25];
                nums[0] = "0 Hour";
                nums[1] = "1 Hour";

                int i;
                for(i = 2; i < 24; ++i) {
                    nums[i] = i + " Hours";
                }

                nums[24] = "Infinite";
                hourNumberPicker.setMinValue(0);
                hourNumberPicker.setMaxValue(24);
                hourNumberPicker.setDisplayedValues(nums);
                // The hour picker's listener is handed the minute picker. The minute picker gets
                // this package's logging-only listener.
                hourNumberPicker.setOnValueChangedListener(new app.ads.receiver.PickerValueListener(minuteNumberPicker, 2));
                minuteNumberPicker.setOnValueChangedListener(new PickerValueListener());
                // The 12 labels map index k to 5k minutes. The loop writes indexes 1 to 11 for 5
                // to 55 minutes, so index 3 reads "15 Minutes".
                String[] nummi = new String[12];
                nummi[0] = "0 Minute";
                i = 5;
                int mm = 1;

                while(i < 60) {
                    nummi[mm] = i + " Minutes";
                    i += 5;
                    ++mm;
                }

                minuteNumberPicker.setMinValue(0);
                minuteNumberPicker.setMaxValue(11);
                minuteNumberPicker.setDisplayedValues(nummi);
                // Restores the saved hour index and the minute index stored under
                // "MinuteOFTimerExpire", defaulting to 0.
                hourNumberPicker.setValue(activity.preferenceStore.getTimerHours());
                minuteNumberPicker.setValue(activity.preferenceStore.preferences.getInt("MinuteOFTimerExpire", 0));
                // Hour index 24 is "Infinite", so the minute picker is dimmed and disabled because
                // minutes don't apply.
                if (activity.preferenceStore.getTimerHours() == 24) {
                    minuteNumberPicker.setAlpha(0.17F);
                    minuteNumberPicker.setEnabled(false);
                }

                Log.e("timer", activity.preferenceStore.getTimerHours() + "");
                activity.timerDialog = alertDialogBuilder.create();
                // clear the not-focusable and alt-focusable-IM window flags
                activity.timerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // The custom view is set on the controller after create() but before show(), which
                // is when the dialog builds its content.
                activity.timerDialog.controller.customView = dialogLayout;
                activity.timerDialog.controller.customViewLayoutId = 0;
                activity.timerDialog.controller.customViewSpacing = false;
                activity.timerDialog.show();
                // The buttons are looked up in the inflated layout after show(). The OK listener
                // gets both pickers to read the chosen time.
                TextView setDialog = (TextView)dialogLayout.findViewById(R.id.alertDialogOk);
                TextView cancelDialog = (TextView)dialogLayout.findViewById(R.id.alertDialogCancel);
                setDialog.setOnClickListener(new MultiActionClickListener(this, hourNumberPicker, minuteNumberPicker, 1));
                cancelDialog.setOnClickListener(new DialogClickListener(4, this));
        }

    }
}
