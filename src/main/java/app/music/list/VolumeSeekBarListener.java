/*
 * Turns seek bar progress into a volume for one player in PlaybackState.players, scaling by 0.01
 * so that progress 50 becomes 0.5 on both channels.
 */
package app.music.list;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import playback.SoundPlayer;
import playback.PlaybackState;

/**
 * Bound to one slot of PlaybackState.players.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final int index;

  public VolumeSeekBarListener(int index) {
    this.index = index;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    SoundPlayer player = PlaybackState.players[index];
    // An empty slot, or a player without a MediaPlayer, ignores the change and leaves its stored
    // volume as it was.
    if (player != null) {
      float volume = (float) i * 0.01F;
      MediaPlayer mp = player.mediaPlayer;
      if (mp != null) {
        // The volume is stored on the SoundPlayer as well as set on its MediaPlayer.
        player.volume = volume;
        mp.setVolume(volume, volume);
      }
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
