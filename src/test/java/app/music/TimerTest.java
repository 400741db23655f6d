/*
 * Checks the sleep timer dialog opened from the bottom bar, what happens when the timer runs out,
 * and exiting by pressing back twice. Outcomes are read from the service starts and stops the app
 * recorded, which services drains. Each test therefore first drains what earlier steps left, then
 * compares only what its next action adds. Timer starts are listed with their timerBroadcast
 * extra.
 */
package app.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;
import com.nordeno.nature.soothing.sounds.service.MyTimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

/** The sleep timer from the bottom bar, the timer's end, back twice. */
public class TimerTest extends MusicScreen {
    /**
     * Fully qualified names, as the recorded intents' components carry them.
     */
    static final String TIMER = MyTimerService.class.getName(), MUSIC = StartMusicForegroundService.class.getName();

    // The services started (with their timer extra) or stopped since the last call.
    List<String> services(boolean started) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
            // A start without the extra shows -1, which keeps a missing extra apart from a real
            // duration.
            names.add(i.getComponent().getClassName() + (started ? " " + i.getLongExtra("timerBroadcast", -1) : ""));
        }
        return names;
    }

    AlertDialog open() {
        activity.bottomNavSetTimer.performClick();
        return activity.timerDialog;
    }

    static NumberPicker picker(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void bottomBarTimerDialog() {
        // Drops the starts left over from setUp.
        services(true);
        AlertDialog dialog = open();
        picker(dialog, R.id.minute_picker).setValue(1);
        dialog.findViewById(R.id.alertDialogOk).performClick();
        // A minute picker value of 1 gives 300000 ms, five minutes, and OK closes the dialog.
        assertEquals(List.of(TIMER + " 300000"), services(true));
        assertFalse(dialog.isShowing());

        dialog = open();
        NumberPicker minutes = picker(dialog, R.id.minute_picker);
        // The dialog reopens with the last value chosen.
        assertEquals(1, minutes.getValue());
        minutes.setValue(0);
        dialog.findViewById(R.id.alertDialogOk).performClick();
        // A minute value of 0 falls under the five-minute minimum, and the dialog stays open for
        // another choice.
        assertEquals("Time should be minimum 5 minutes", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // the picker's own change path, as a scroll to "Infinite" takes it
        ReflectionHelpers.callInstanceMethod(picker(dialog, R.id.hour_picker), "setValueInternal",
                ClassParameter.from(int.class, 24), ClassParameter.from(boolean.class, true));
        // An hour value of 24 disables the minute picker and fades it to 0.17 alpha. A plain
        // setValue would not run the change listener, hence the reflective call.
        assertFalse(minutes.isEnabled());
        assertEquals(0.17f, minutes.getAlpha(), 0.001f);
        dialog.findViewById(R.id.alertDialogOk).performClick();
        assertEquals("Infinite time selected", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // An infinite choice starts no timer service.
        assertEquals(List.of(), services(true));

        dialog = open();
        // The infinite choice is kept for the next opening, with minutes still disabled.
        assertEquals(24, picker(dialog, R.id.hour_picker).getValue());
        assertFalse(picker(dialog, R.id.minute_picker).isEnabled());
        dialog.findViewById(R.id.alertDialogCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timerEndStopsMusicAndExits() throws Exception {
        // An extra of 0 means the timer has already run out.
        Intent intent = new Intent(app, MyTimerService.class).putExtra("timerBroadcast", 0L);
        ServiceController<MyTimerService> timer = Robolectric.buildService(MyTimerService.class, intent).create();
        services(false);
        // Called directly, so the intent is handled on the test thread before the checks.
        timer.get().onHandleIntent(intent);
        timer.destroy();
        // The timer's end stops the music service first.
        assertEquals(List.of(MUSIC), services(false));
        ShadowLooper.idleMainLooper();
        // The goodbye toast is posted to the main looper, so it shows only after idling.
        assertEquals(app.getString(R.string.goodBye), ShadowToast.getTextOfLatestToast());
        // Waits for the thread that finishes the activity, so isFinishing is not read too early.
        activity.exitTimer.join();
        assertTrue(activity.isFinishing());
        // The exit stops the music service once more.
        assertEquals(List.of(MUSIC), services(false));
    }

    @Test
    public void backTwiceExits() throws Exception {
        // The flag is static, so a value left by another test is cleared first.
        MyMusicActivity.tapToExitPending = false;
        activity.onBackPressed();
        assertEquals("Tap again to exit from this App", ShadowToast.getTextOfLatestToast());
        // The thread clears the pending flag when its window ends. Joining it lets the window
        // lapse, so the next press counts as a first press again.
        activity.backPressThread.join();
        assertFalse(MyMusicActivity.tapToExitPending);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Drops the stops recorded so far, leaving only the exit's own.
        services(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The exit stops the timer service, then the music service.
        assertEquals(List.of(TIMER, MUSIC), services(false));
    }
}
