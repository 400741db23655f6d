/*
 * All fields are static and mutable, so every user reads and writes the same playback data.
 * PlayerControls.stopAll resets the slots, the three collections and activeCount together, leaving
 * the other fields as they are.
 */
package playback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide playback bookkeeping shared by the screens, the receivers and the music service.
 */
public final class PlaybackState {
    // the five player slots
    public static SoundPlayer[] players = new SoundPlayer[5];
    // track name -> slot in players
    public static HashMap playingItems = new HashMap();
    // MusicItems shown on the now-playing strip
    public static ArrayList nowPlayingList = new ArrayList();
    // music id -> MusicItem
    public static HashMap musicMap = new HashMap();
    /**
     * Set back to 0 here only through stopAll.
     */
    public static int activeCount = 0;
    // 0 none, 1 playing, 2 paused, 3 stopped
    public static int playbackStatus = 0;
    // focus was lost: ask for it again on the next play
    public static boolean resumeOnFocus = false;
    public static int pendingNotificationCut = 0;
    public static int counter = 0;
    public static HashMap registeredReceivers = new HashMap();
}
