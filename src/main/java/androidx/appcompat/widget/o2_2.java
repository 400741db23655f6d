package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.music.list.NowPlayingAdapter;

/**
 * The app's own touch listener for a now-playing row's volume bar: keeps the parents from taking
 * the drag, so the bar slides.
 */
public final class o2_2 implements View.OnTouchListener {

    public o2_2(int kind, NowPlayingAdapter adapter) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
