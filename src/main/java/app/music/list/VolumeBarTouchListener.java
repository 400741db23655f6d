/*
 * On every event the bar gets, asks the bar's parent to stop intercepting touches, so a horizontal
 * drag is not taken as a scroll.
 */
package app.music.list;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a now-playing row's volume bar: keeps the parents from taking
 * the drag, so the bar slides.
 */
public final class VolumeBarTouchListener implements View.OnTouchListener {

    public VolumeBarTouchListener(NowPlayingAdapter adapter) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // False leaves the event to the bar's own handling.
        return false;
    }
}
