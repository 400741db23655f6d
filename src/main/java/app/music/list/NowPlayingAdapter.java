/*
 * Shows the shared now-playing list as RecyclerView rows and ties each row to a sound player slot.
 * Row data comes from PlaybackState.nowPlayingList, the name-to-slot map from
 * PlaybackState.playingItems and the players from the five-entry PlaybackState.players array, so
 * the adapter keeps little state beyond button visibility flags and a name-to-holder map. Binding
 * reads favourite status from the FavouriteStore singleton and attaches listeners that receive
 * this adapter. pause and play change one player and its row icon, then scan all five slots to
 * decide whether to send intents to StartMusicForegroundService and local broadcasts.
 */
package app.music.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.receiver.MultiActionClickListener;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import storage.FavouriteStore;

import listener.ItemListener;

import playback.SoundPlayer;
import playback.PlaybackState;

import model.MusicItem;

import broadcast.LocalBroadcast;

import java.util.HashMap;

public final class NowPlayingAdapter extends RecyclerView.Adapter implements ItemListener{
    public final Context context;

    /**
     * Play/pause button visibility per adapter position, read in onBindViewHolder; only positions
     * 0 to 4 have an entry.
     */
    public final boolean[] itemVisible=new boolean[5];

    public final FavouriteStore favourites;


    public NowPlayingAdapter(Context context){
        this.context=context;


        for(int i=0;i<5;i++){
            itemVisible[i]=false;
        }
        favourites = FavouriteStore.getInstance(context.getApplicationContext());

        Log.e("abar","kere");

        holders=new HashMap();
    }


    /**
     * Maps a sound name to the view holder last bound for it; entries are added only for names
     * found in playingItems, and a rebind replaces the earlier holder under the same key.
     */
    public final HashMap holders;



    @Override
    public int getItemCount() {
        // Rows mirror the shared static list, including null entries, which onBindViewHolder
        // skips.
        return PlaybackState.nowPlayingList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_now_playing, null);

        return new NowPlayingViewHolder(view);
    }

    // index of the item with the same name, or 0 when there is none
    public static int indexOf(NowPlayingAdapter nowPlayingAdapter,MusicItem musicItem) {
        int idx=0;
        for(int i=0;i<PlaybackState.nowPlayingList.size();i++){
            // Null entries are skipped and the first name match wins, so duplicate names resolve
            // to the lower index, e.g. matches at 1 and 3 give 1.
            if(PlaybackState.nowPlayingList.get(i)!=null && ((MusicItem)PlaybackState.nowPlayingList.get(i)).name.equals(musicItem.name)){
                idx=i;
                break;
            }
        }
        return idx;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NowPlayingViewHolder holder1=(NowPlayingViewHolder)holder;

            MusicItem mi1=(MusicItem)PlaybackState.nowPlayingList.get(position);

            // A null entry returns before any view of the holder is touched.
            if(mi1==null){
                return;
            }
            String key=mi1.name;
            // Only names mapped in playingItems get bound. The mapped value is the slot in
            // PlaybackState.players used below.
            if(PlaybackState.playingItems.containsKey(key)){
                int pos=(int)PlaybackState.playingItems.get(key);

                Log.e("Allaho",""+PlaybackState.playingItems.get(key));
                Log.e("pos",""+pos);

                SeekBar nBar=holder1.seekBar;
                nBar.setEnabled(true);

               holder1.nowPlayingLayout.setBackground(mi1.background);
              holder1.nowPlayingIcon.setImageResource(mi1.iconResId);


                TextView musicName=holder1.musicName;
                musicName.setText(key);
                // The favourite key joins group and sound ids as text, e.g. values 2 and 13 give
                // "213"; the same key drives both the icon and the click listener.
                String favKey=mi1.groupId+""+mi1.soundId;
                Log.e("favNowPl",favKey);
                holder1.favouriteDisabledIcon.setImageResource((favourites.isFavourite(favKey))?R.drawable.favourite_enabled:R.drawable.favourite_disabled);
                holder1.favouriteDisabledIcon.setOnClickListener(new MultiActionClickListener(this,holder1,favKey,3));
                musicName.setText(key);
               // Position must be below 5 here, the length of itemVisible.
               holder1.playPauseButton.setVisibility((itemVisible[position])?View.VISIBLE:View.INVISIBLE);
                // Volume, pause dimming and all listeners are set only while activeCount is above
                // zero. Otherwise none of them are set here.
                if(PlaybackState.activeCount>0) {
                    SoundPlayer current=PlaybackState.players[pos];
                    // Reapplies the stored volume to both channels so the player matches the bar
                    // after a rebind.
                    current.mediaPlayer.setVolume(current.volume,current.volume);
                    // Volume is the MediaPlayer scalar shown as a percent, e.g. 0.75 gives
                    // progress 75; the cast truncates, so 0.759 also gives 75.
                    holder1.seekBar.setProgress((int) (PlaybackState.players[pos].volume * 100));
                    holder1.nowPlayingIcon.setAlpha((PlaybackState.players[pos].paused) ? 0.3f : 1.0f);


                    // Click handlers get the slot pos, which can differ from the adapter position.
                    holder1.nowPlayingLayout.setOnClickListener(new ItemClickListener(this, mi1, holder1, pos));


                    holder1.nowPlayingLayout.setOnLongClickListener(new ItemLongClickListener(this, mi1, holder1, pos));

                    holder1.playPauseButton.setOnClickListener(new PlayButtonClickListener(this, mi1));
                    holder1.seekBar.setOnTouchListener(new VolumeBarTouchListener(this));
                    nBar.setActivated(true);
                    nBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(pos));
                }

            holders.put(key,holder1);
            }
    }


    public void pause(final NowPlayingViewHolder holder, final SoundPlayer player){
        if(player!=null){
            try {
                // The flag is set before the MediaPlayer call, so the player counts as paused even
                // if pause throws and the exception is swallowed.
                player.paused=true;
                if(player.mediaPlayer!=null && player.mediaPlayer.isPlaying()){
                    try{
                        player.mediaPlayer.pause();
                    }catch (IllegalStateException e){

                    }
                }
            }catch (Exception e){

            }

            // Same 0.3 alpha that onBindViewHolder uses for paused players.
            holder.nowPlayingIcon.setAlpha(0.3f);

        }else{
            return;
        }
        // The pause intent and broadcast go out only when the loop reaches index 4 without any
        // slot whose isPlaying is true; one playing slot returns early.
        for(int i=0;i<5;i++){
            SoundPlayer another=PlaybackState.players[i];
            if(another!=null && another.isPlaying()){
                return;
                //do not stop if atleast one other is in playing state
            }
            if(i==4){
                Intent startIntent = new Intent(context, StartMusicForegroundService.class);
                startIntent.setAction("pauseN");
                context.startService(startIntent);
                LocalBroadcast.getInstance(context.getApplicationContext()).sendBroadcast(new Intent("playmusicNotification"));

            }
        }




    }

    /**
     * Unlike pause, there is no null check; player must be non-null.
     */
    public void play(final NowPlayingViewHolder holder, final SoundPlayer player){

        if(player.mediaPlayer!=null && !player.mediaPlayer.isPlaying()){
            try{
                player.mediaPlayer.start();
            }catch (IllegalStateException e){

            }
        }
        player.paused=false;
        holder.nowPlayingIcon.setAlpha(1.0f);
        int len=0;
        // Counts slots reporting isPlaying after this start; e.g. if this is the only one, len is
        // 1 and the service is started, while with two playing nothing is sent.
        for(int i=0;i<5;i++){
            SoundPlayer another=PlaybackState.players[i];
            if(another!=null && another.isPlaying()){
                len++;
            }
        }
        if(len==1){//only this track is playing now, so start the notification background service
            Intent startIntent = new Intent(context, StartMusicForegroundService.class);

            startIntent.putExtra("dont_send_broadcast_to_main_again",true);
            startIntent.putExtra("igone_starting_all_music",true);
            startIntent.setAction("playmusicNotification");
            context.startService(startIntent);

            Intent intent2=new Intent("pauseN");
            intent2.putExtra("dontStartAllMusic",true);
            LocalBroadcast.getInstance(context.getApplicationContext()).sendBroadcast(intent2);

        }



    }


}
