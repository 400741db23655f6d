/*
 * Drives the More screen under Robolectric from a real main screen. openMore builds a More
 * activity from the intent that main's more button started. click presses a view and returns the
 * latest dialog. Each test then checks what was started, stored, shown or finished. The main
 * activity and the latest More controller live in fields across calls within one test.
 */
package com.nordeno.nature.soothing.sounds.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

// Each control of the More screen, opened by the main screen's more button.
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
    /**
     * Made by a test's first openMore and reused, so all More screens in that test come from the
     * same main screen.
     */
    MyMusicActivity main;
    /**
     * receiveResult looks up the request by this intent, so it must be the one main started for
     * the current More screen.
     */
    Intent moreIntent;
    ActivityController<MoreActivity> controller;

    /**
     * Pauses the previous More screen before building a new one; if the click started nothing,
     * getNextStartedActivityForResult gives null and this fails with a NullPointerException.
     */
    MoreActivity openMore() {
        if (main == null) {
            main = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        }
        if (controller != null) {
            controller.pause();
        }
        main.bottomNavMore.performClick();
        moreIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(MoreActivity.class, moreIntent).setup();
        return controller.get();
    }

    // Its ad receivers must not outlive the test.
    @After
    public void pauseMore() {
        // controller is only set by openMore, so every test must call it.
        controller.pause();
    }

    /**
     * Idling the looper lets work the click posted, such as showing a dialog, run; the dialog
     * returned is the last one shown, which may come from an earlier click if this one shows none.
     */
    Dialog click(MoreActivity more, int id) {
        more.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stopAndExitEndsBothScreens() {
        MoreActivity more = openMore();
        click(more, R.id.moreStop);
        ShadowActivity result = shadowOf(more);
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The test requires exactly 147; 0 is only the fallback when the extra is absent.
        assertEquals(147, result.getResultIntent().getIntExtra("exitApp", 0));
        // Delivers More's result to main as the system would, which must make main finish too.
        shadowOf(main).receiveResult(moreIntent, result.getResultCode(), result.getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAndCloseCloseTheScreenOnly() {
        for (int id : new int[] {R.id.moreBack, R.id.moreClose}) {
            MoreActivity more = openMore();
            click(more, id);
            assertTrue(more.isFinishing());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void timerRateFeedbackAndShare() {
        MoreActivity more = openMore();
        assertTrue(click(more, R.id.moreTimer).isShowing());

        // getNextStartedActivity takes intents off a queue, so each read must follow the click
        // that started its intent; here OK must open this package's store page.
        click(more, R.id.moreRate).findViewById(R.id.alertDialogOk).performClick();
        assertEquals("market://details?id=" + more.getPackageName(), shadowOf(more).getNextStartedActivity().getDataString());
        assertFalse(more.ratingDialog.isShowing());

        // Cancel must leave feedbackDialog showing, since the next line clicks its OK without
        // touching More again.
        click(more, R.id.moreRate).findViewById(R.id.alertDialogCancel).performClick();
        more.feedbackDialog.findViewById(R.id.alertDialogOk).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        assertFalse(more.feedbackDialog.isShowing());

        click(more, R.id.moreShare);
        Intent share = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + more.getPackageName()));
    }

    @Test
    public void creditsAndPrivacyShowTheBundledPages() throws Exception {
        MoreActivity more = openMore();
        int[] buttons = {R.id.moreCredits, R.id.morePrivacy};
        String[] pages = {"credits.html", "privacyPolicy.html"};
        for (int i = 0; i < 2; i++) {
            // The cast needs the appcompat AlertDialog, whose controller holds the WebView shown.
            AlertDialog dialog = (AlertDialog) click(more, buttons[i]);
            assertTrue(dialog.isShowing());
            WebView page = (WebView) dialog.controller.customView;
            assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
            // Opening the asset throws IOException when the page is not bundled, so the test fails
            // even if the URL matched.
            more.getAssets().open(pages[i]).close();
        }
    }

    @Test
    public void italianThenOkIsStoredAndRecreatesTheScreenInItalian() {
        MoreActivity more = openMore();
        Dialog dialog = click(more, R.id.moreLanguage);
        dialog.findViewById(R.id.rbItalian).performClick();
        dialog.findViewById(R.id.alertDialogOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("it", more.preferenceStore.preferences.getString("selectedLanguage", null));
        MoreActivity recreated = controller.get();
        assertNotSame(more, recreated);
        assertEquals("it", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void cancelOrNoChoiceKeepsTheLanguage() {
        MoreActivity more = openMore();
        Dialog dialog = click(more, R.id.moreLanguage);
        dialog.findViewById(R.id.alertDialogOk).performClick();
        dialog = click(more, R.id.moreLanguage);
        dialog.findViewById(R.id.rbItalian).performClick();
        dialog.findViewById(R.id.alertDialogCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // contains, not a value check: no key may be written at all.
        assertFalse(more.preferenceStore.preferences.contains("selectedLanguage"));
        assertEquals(more, controller.get());
    }
}
