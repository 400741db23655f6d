/*
 * Dismisses a timer dialog reached through owner, whose type depends on the code.
 */
package dialogs;

import android.view.View;

import app.ads.receiver.MoreMenuClickListener;
import app.music.MusicClickListener;

/**
 * Cancel of the timer dialogs: code 3 closes the More screen's dialog, code 4 the main screen's.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;

    public DialogClickListener(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Code 3 needs a MoreMenuClickListener owner and code 4 a MusicClickListener one; any
        // other code does nothing.
        switch (code) {
            case 3:
                ((MoreMenuClickListener) owner).activity.timerDialog.dismiss();
                return;
            case 4:
                ((MusicClickListener) owner).activity.timerDialog.dismiss();
        }
    }
}
