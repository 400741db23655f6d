/*
 * Click handler for the buttons on MoreActivity, one instance per button, with the action number
 * choosing the behaviour. Action 0 stops playback, 1 starts the remove-ads purchase, 2 and 3 close
 * the screen, 4 opens the sleep-timer dialog, 5 the rating dialog and 6 a share chooser. Action 7
 * shows the credits in a web-view dialog, and any other number shows the privacy policy the same
 * way. The timer and rating dialogs are stored on the activity, so the listeners attached to their
 * buttons can read the pickers and dismiss them. Those listeners (MultiActionClickListener,
 * DialogClickListener, FeedbackClickListener) reach the activity again through this object's
 * activity field.
 */
package app.ads.receiver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.more.MoreActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import billing.BillingManager;
import connection.ServiceConnector;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import dialogs.DialogClickListener;
import jobs.BillingRunnable;
import playback.PlaybackState;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MoreActivity activity;

    public MoreMenuClickListener(MoreActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reused below as the loop counter when filling the picker labels.
        int i = 0;
        final MoreActivity moreActivity = this.activity;

        switch (action) {
            case 0:
                // The playing list is cleared and every player halted before the foreground
                // service is stopped.
                PlaybackState.playingItems.clear();
                PlayerControls.stopAll();
                // A fade from full to 70% opacity gives click feedback; the other buttons reuse
                // this pattern.
                final AlphaAnimation buttonClick = new AlphaAnimation(1f, 0.7f);
                moreActivity.stopButton.startAnimation(buttonClick);
                Intent intent = new Intent(moreActivity.getApplicationContext(), StartMusicForegroundService.class);
                intent.setAction("stopN");
                moreActivity.stopService(new Intent(moreActivity.getApplicationContext(), StartMusicForegroundService.class));
                // Request code 147 is handed to the activity once playback and the service have
                // been stopped.
                moreActivity.handleRequest(147);
                return;

            case 1:
                final AlphaAnimation buttonClick2 = new AlphaAnimation(1f, 0.7f);
                moreActivity.removeAdsButton.startAnimation(buttonClick2);
                // The ad container is hidden only while ads are shown and it is currently visible.
                if (moreActivity.showAds && moreActivity.adContainer.getVisibility() == View.VISIBLE) {
                    moreActivity.adContainer.setVisibility(View.GONE);
                }
                // The purchase only starts if the activity has a billing manager; otherwise the
                // click only animates the button and may hide the ad container.
                BillingManager manager;
                if ((manager = moreActivity.billingManager) != null) {
                    final BillingRunnable billingTask = new BillingRunnable(manager, 0, 7);
                    Log.e("billingClient", "ase");
                    // Runs the task right away when connected, otherwise once the connection is set up
                    if (BillingManager.connection.isReady()) {
                        billingTask.run();
                    } else {
                        Log.e("billingClient", "nai");
                        // The connector is given the billing task together with the manager, so
                        // the task is available once the connection is set up.
                        BillingManager.connection.connect(new ServiceConnector(manager, billingTask, 17));
                    }
                }
                final Bundle params = new Bundle();
                params.putString("Button_name", "RemoveAd Button");
                return;

            // Actions 2 and 3 both close the screen, so two different buttons can share this
            // behaviour.
            case 2:
                this.activity.closeScreen();
                return;

            case 3:
                moreActivity.closeScreen();
                return;

            case 4:
                final AlphaAnimation buttonClick3 = new AlphaAnimation(1f, 0.7f);
                moreActivity.timerButton.startAnimation(buttonClick3);

                final AlertDialog.Builder timerDialogBuilder = new AlertDialog.Builder(moreActivity, R.style.customAlertDialog);
                final View timerDialogLayout = View.inflate(moreActivity, R.layout.my_timer_dialog, (ViewGroup) null);

                final NumberPicker hourPicker = timerDialogLayout.findViewById(R.id.hour_picker);
                final NumberPicker minPicker = timerDialogLayout.findViewById(R.id.minute_picker);

                // 25 labels for values 0 to 24: 0 and 1 are singular, 2 to 23 read "N Hours" (for
                // example index 5 gives "5 Hours"), and 24 is "Infinite".
                final String[] hourArray = new String[25];
                hourArray[0] = "0 Hour";
                hourArray[1] = "1 Hour";
                for (i = 2; i < 24; ++i) {
                    hourArray[i] = i + " Hours";
                }
                hourArray[24] = "Infinite";
                hourPicker.setMinValue(0);
                // NumberPicker needs at least max - min + 1 displayed values, so 0 to 24 needs all
                // 25 labels set above.
                hourPicker.setMaxValue(24);
                hourPicker.setDisplayedValues(hourArray);
                // The hour listener gets the minute picker, so choosing "Infinite" can disable
                // minutes; the minute picker gets action 1 on itself.
                hourPicker.setOnValueChangedListener(new PickerValueListener(minPicker, 0));
                minPicker.setOnValueChangedListener(new PickerValueListener(minPicker, 1));

                // 60 labels for minute values 0 to 59, in the same singular and plural pattern as
                // the hours.
                final String[] minArray = new String[60];
                minArray[0] = "0 Minute";
                minArray[1] = "1 Minute";
                for (i = 2; i < 60; ++i) {
                    minArray[i] = i + " Minutes";
                }
                minPicker.setMinValue(0);
                minPicker.setMaxValue(59);
                minPicker.setDisplayedValues(minArray);
                // Restores the last saved timer, which MultiActionClickListener writes back on OK;
                // the minute is read directly from its preference key with 0 as the default.
                hourPicker.setValue(moreActivity.preferenceStore.getTimerHours());
                minPicker.setValue(moreActivity.preferenceStore.preferences.getInt("MinuteOFTimerExpire", 0));

                // Kept on the activity because the OK handler dismisses the dialog through this
                // field.
                moreActivity.timerDialog = timerDialogBuilder.create();
                final Window dialogWindow = moreActivity.timerDialog.getWindow();
                // Clearing these flags lets the dialog window take focus and receive input.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                final AlertDialog timerDialog = moreActivity.timerDialog;
                final AlertController timerController = timerDialog.controller;
                // The builder was given no view, so the timer layout is set on the controller
                // after create(), with no layout id to inflate.
                timerController.customView = timerDialogLayout;
                timerController.customViewLayoutId = 0;
                timerController.customViewSpacing = false;
                timerDialog.show();

                final TextView okTimerDialog = timerDialogLayout.findViewById(R.id.alertDialogOk);
                final TextView cancelTimerDialog = timerDialogLayout.findViewById(R.id.alertDialogCancel);

                // OK goes to action 0, which saves both picker values and starts the timer service
                // for a nonzero time; cancel goes to DialogClickListener with code 3.
                okTimerDialog.setOnClickListener(new MultiActionClickListener(this, hourPicker, minPicker, 0));
                cancelTimerDialog.setOnClickListener(new DialogClickListener(3, this));
                return;

            // Builds the rating prompt from the shared alert layout, with the rating header and
            // message and yes and no labels.
            case 5:
                final AlphaAnimation buttonClick4 = new AlphaAnimation(1f, 0.7f);
                moreActivity.rateButton.startAnimation(buttonClick4);
                final AlertDialog.Builder feedbackDialogBuilder = new AlertDialog.Builder(moreActivity, R.style.customAlertDialog);
                final View feedbackDialogLayout = View.inflate(this.activity, R.layout.my_alert_dialog, (ViewGroup) null);

                final TextView feedbackDialogHeading = feedbackDialogLayout.findViewById(R.id.alertDialogHeading);
                final TextView feedbackDialogDesc = feedbackDialogLayout.findViewById(R.id.alertDialogDesc);
                feedbackDialogHeading.setText(this.activity.getResources().getString(R.string.rating_header));
                feedbackDialogDesc.setText(this.activity.getResources().getString(R.string.rating_message));

                final TextView okFeedbackDialog = feedbackDialogLayout.findViewById(R.id.alertDialogOk);
                final TextView cancelFeedbackDialog = feedbackDialogLayout.findViewById(R.id.alertDialogCancel);
                okFeedbackDialog.setText(this.activity.getResources().getString(R.string.yes));
                cancelFeedbackDialog.setText(this.activity.getResources().getString(R.string.no));

                // Stored on the activity so that FeedbackClickListener can dismiss it from either
                // button.
                this.activity.ratingDialog = feedbackDialogBuilder.create();
                final Window feedbackDialogWindow = this.activity.ratingDialog.getWindow();
                feedbackDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                this.activity.ratingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                final AlertDialog feedbackDialog = this.activity.ratingDialog;
                final AlertController feedbackController = feedbackDialog.controller;
                feedbackController.customView = feedbackDialogLayout;
                feedbackController.customViewLayoutId = 0;
                feedbackController.customViewSpacing = false;
                feedbackDialog.show();
                // Yes (action 0) opens the store listing; no (action 1) replaces this dialog with
                // the feedback email dialog.
                okFeedbackDialog.setOnClickListener(new FeedbackClickListener(this, 0));
                cancelFeedbackDialog.setOnClickListener(new FeedbackClickListener(this, 1));
                return;

            case 6:
                final AlphaAnimation buttonClick5 = new AlphaAnimation(1f, 0.7f);
                moreActivity.shareButton.startAnimation(buttonClick5);
                // A plain-text share of the app's store link, with a fixed subject.
                final Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                final String string = "Be relaxed using this cool \"Relaxing Nature Sounds\" App";
                intent2.putExtra(Intent.EXTRA_SUBJECT, string);
                intent2.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.nordeno.nature.soothing.sounds");
                // A chooser lets the user pick the target app each time instead of using a saved
                // default.
                final Intent intent3 = Intent.createChooser(intent2, "Share link!");
                this.activity.startActivity(intent3);
                return;

            // Credits and the privacy policy (the default branch) build the same dialog and differ
            // only in title text and asset file.
            case 7:
                final TextView view2 = new TextView(this.activity);
                view2.setText("Credits");
                view2.setBackgroundColor(Color.parseColor("#1A3435"));
                view2.setPadding(10, 20, 10, 20);
                view2.setGravity(Gravity.CENTER);
                view2.setTextColor(Color.WHITE);
                view2.setTypeface(this.activity.titleView.getTypeface());
                view2.setTextSize(20.0f);

                // The root of this layout must be a WebView for the cast to hold.
                final WebView webView = (WebView) LayoutInflater.from(this.activity).inflate(R.layout.layout_credits_alert_dialog, null);
                // Loads an HTML file bundled in the app's assets.
                webView.loadUrl("file:///android_asset/credits.html");
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity, R.style.DialogeTheme);
                // Fills the builder's params directly: a custom title view, the web view as the
                // body, and an OK button with no listener, which only closes the dialog.
                AlertController.AlertParams creditsParams = builder2.P;
                creditsParams.customTitleView = view2;
                creditsParams.view = webView;
                creditsParams.positiveButtonText = creditsParams.context.getText(android.R.string.ok);
                creditsParams.positiveButtonListener = null;
                final AlertDialog make = builder2.create();
                make.show();
                // The dialog's buttons exist only after show(), so the OK button is styled after
                // it.
                final Button button = make.controller.positiveButton;
                button.setTextColor(Color.parseColor("#F4E5CE"));
                button.setPadding(10, 10, 10, 10);
                return;

            // Any action number not handled above opens the privacy policy.
            default:
                final TextView view3 = new TextView(this.activity);
                view3.setText("Privacy Policy");
                view3.setBackgroundColor(Color.parseColor("#1A3435"));
                view3.setPadding(10, 20, 10, 20);
                view3.setGravity(Gravity.CENTER);
                view3.setTextColor(Color.WHITE);
                view3.setTypeface(this.activity.titleView.getTypeface());
                view3.setTextSize(20.0f);

                final WebView webView2 = (WebView) LayoutInflater.from(this.activity).inflate(R.layout.layout_credits_alert_dialog, null);
                webView2.loadUrl("file:///android_asset/privacyPolicy.html");
                final AlertDialog.Builder builder3 = new AlertDialog.Builder(this.activity, R.style.DialogeTheme);
                AlertController.AlertParams privacyParams = builder3.P;
                privacyParams.customTitleView = view3;
                privacyParams.view = webView2;
                privacyParams.positiveButtonText = privacyParams.context.getText(android.R.string.ok);
                privacyParams.positiveButtonListener = null;
                final AlertDialog make2 = builder3.create();
                make2.show();
                final Button button2 = make2.controller.positiveButton;
                button2.setTextColor(Color.parseColor("#F4E5CE"));
                button2.setPadding(10, 10, 10, 10);
        }
    }
}
