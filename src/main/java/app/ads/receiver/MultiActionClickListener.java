/*
 * Shared click handler whose three untyped arguments mean something different for each action and
 * are cast inside each branch. Actions 0 and 1 confirm the sleep-timer dialogs on the More screen
 * and the music screen. They save the picked hour and minute, reject a zero time, treat hour 24 as
 * no limit, and otherwise start the timer service with the length in milliseconds. Action 2
 * removes an item from the favourites list adapter. Any other action toggles a now-playing item's
 * favourite state and broadcasts the new state locally.
 */
package app.ads.receiver;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.service.MyTimerService;

import app.music.list.MusicItemAdapter;
import app.music.list.MusicItemViewHolder;
import app.music.list.NowPlayingAdapter;
import app.music.list.NowPlayingViewHolder;
import broadcast.LocalBroadcast;
import listener.ItemListener;
import model.MusicItem;
import app.music.MusicClickListener;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Owner of the state being changed: NowPlayingAdapter by default, MoreMenuClickListener for 0,
     * MusicClickListener for 1, MusicItemAdapter for 2.
     */
    public final Object first;
    /**
     * Row view holder by default, the hour picker for 0 and 1, the MusicItem for 2.
     */
    public final Object second;
    /**
     * Favourite key String by default, the minute picker for 0 and 1, the row's
     * MusicItemViewHolder for 2.
     */
    public final Object third;

    public MultiActionClickListener(Object firstArg, Object secondArg, Object thirdArg, int actionId) {
        this.action = actionId;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            default:
                ImageView imgView = ((NowPlayingViewHolder) this.second).favouriteDisabledIcon;
                ((NowPlayingViewHolder) this.second).parentLayout.requestDisallowInterceptTouchEvent(true);
                boolean musicIsFavourite = false;
                // Flips the stored state: a key that is not yet a favourite is set and its icon
                // lit; otherwise it is cleared and the icon dimmed.
                if (!((NowPlayingAdapter) this.first).favourites.isFavourite((String) this.third)) {
                    imgView.setImageResource(R.drawable.favourite_enabled);
                    ((NowPlayingAdapter) this.first).favourites.setFavourite((String) this.third, true);
                    musicIsFavourite = true;
                    Log.e("five", (String) this.third);
                } else {
                    imgView.setImageResource(R.drawable.favourite_disabled);
                    ((NowPlayingAdapter) this.first).favourites.setFavourite((String) this.third, false);
                }
                // The extra is true only when the item has just become a favourite.
                Intent intent = new Intent("musicFavouriteBroadcast");
                intent.putExtra("musicIsFavourite", musicIsFavourite);
                LocalBroadcast.getInstance(((NowPlayingAdapter) this.first).context.getApplicationContext()).sendBroadcast(intent);
                return;

            case 0:
                int fromStoredInt = ((NumberPicker) this.second).getValue();
                int toStoredInt = ((NumberPicker) this.third).getValue();
                ((MoreMenuClickListener) this.first).activity.preferenceStore.setTimerHour(fromStoredInt);
                ((MoreMenuClickListener) this.first).activity.preferenceStore.setTimerMinute(toStoredInt);
                // Hour 24 is the "Infinite" entry: no timer service is started, and the dialog
                // closes.
                if (fromStoredInt == 24) {
                    Toast.makeText(((MoreMenuClickListener) this.first).activity, "Infinite time selected", Toast.LENGTH_SHORT).show();
                } else if (fromStoredInt == 0 && toStoredInt == 0) {
                    Toast.makeText(((MoreMenuClickListener) this.first).activity, "Time should be minimum 1 minute", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // For example, 1 h 30 m gives 30*60000 + 1*3600000 = 5,400,000 ms; the sum is
                    // computed in int, and at most 23 h 59 m (86,340,000) it stays in range.
                    long duration = (toStoredInt * 60 * 1000) + (fromStoredInt * 60 * 60 * 1000);
                    Intent timerIntent = new Intent(((MoreMenuClickListener) this.first).activity, MyTimerService.class);
                    timerIntent.putExtra("timerBroadcast", duration);
                    ((MoreMenuClickListener) this.first).activity.startService(timerIntent);
                }
                ((MoreMenuClickListener) this.first).activity.timerDialog.dismiss();
                return;

            case 1:
                int onStoredInt = ((NumberPicker) this.second).getValue();
                int offStoredInt = ((NumberPicker) this.third).getValue();
                ((MusicClickListener) this.first).activity.preferenceStore.setTimerHour(onStoredInt);
                ((MusicClickListener) this.first).activity.preferenceStore.setTimerMinute(offStoredInt);
                // Hour 24 here also means no limit, and no service is started.
                if (onStoredInt == 24) {
                    Toast.makeText(((MusicClickListener) this.first).activity, "Infinite time selected", Toast.LENGTH_SHORT).show();
                } else if (onStoredInt == 0 && offStoredInt == 0) {
                    Toast.makeText(((MusicClickListener) this.first).activity, "Time should be minimum 5 minutes", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((MusicClickListener) this.first).activity.stopService(new Intent(((MusicClickListener) this.first).activity, MyTimerService.class));
                    Log.e("time", "hour :" + onStoredInt + " minute : " + offStoredInt);
                    // For example, hour 2 and minute value 3 give 2*3600000 + 3*300000 = 8,100,000
                    // ms, which is two hours fifteen minutes.
                    Intent onService = new Intent(((MusicClickListener) this.first).activity, MyTimerService.class);
                    // Each step of the minute picker stands for five minutes here
                    onService.putExtra("timerBroadcast", (long) (onStoredInt * 60 * 60 * 1000 + offStoredInt * 5 * 60 * 1000));
                    ((MusicClickListener) this.first).activity.startService(onService);
                }
                ((MusicClickListener) this.first).activity.timerDialog.dismiss();
                return;

            case 2:
                // The favourite key is the category index followed by the item index, the key
                // that the favourites page and the now-playing heart use.
                MusicItem musicItem = (MusicItem) this.second;
                String id = musicItem.groupId + "" + musicItem.soundId;
                ((MusicItemAdapter) this.first).skippedKey = id;
                ((MusicItemAdapter) this.first).favourites.setFavourite(id, false);
                String itemId = null;
                int i = 0;
                // Removes every list entry matching the item once its favourite flag is cleared
                while (i < ((MusicItemAdapter) this.first).items.size()) {
                    itemId = ((MusicItem) ((MusicItemAdapter) this.first).items.get(i)).id;
                    match:
                    if (musicItem.id.equals(itemId)) {
                        // The removal goes ahead only if clearing the favourite reports success,
                        // with one retry; otherwise the labelled block is left and the index moves
                        // on.
                        if (!((MusicItemAdapter) this.first).favourites.setFavourite(id, false)) {
                            Log.e("Keno", "keno amon hoy");
                            if (!((MusicItemAdapter) this.first).favourites.setFavourite(id, false)) {
                                Log.e("pani", "kahini taile ihano");
                                break match;
                            }
                        }
                        ((MusicItemAdapter) this.first).pendingHolder = (MusicItemViewHolder) this.third;
                        ((MusicItemAdapter) this.first).pendingHolder.itemView.animate().alpha(0.0f).translationY(0.0f);
                        ((MusicItemAdapter) this.first).listBuilt = false;
                        ((MusicItemAdapter) this.first).items.remove(i);
                        ((MusicItemAdapter) this.first).notifyItemRemoved(i);
                        // The static item listener is told which id was removed after the adapter
                        // has dropped and animated the row.
                        ItemListener.listener.onItemRemoved(itemId);
                        // The next entry has moved into this index.
                        continue;
                    }
                    // Only entries that don't match, or whose clear failed, advance the index.
                    i++;
                }
                return;
        }
    }
}
