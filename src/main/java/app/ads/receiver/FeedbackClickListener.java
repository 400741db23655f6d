/*
 * Handles the two buttons of the rating dialog that MoreMenuClickListener builds. Action 0 opens
 * the app's store listing through a market URI, falls back to a web URL if that fails, and then
 * closes the rating dialog. Any other action closes the rating dialog and builds a second dialog
 * asking for feedback. That dialog is stored on the activity, and its yes and no buttons get
 * EmailFeedbackClickListener instances that dismiss it through that field.
 */
package app.ads.receiver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordeno.nature.soothing.sounds.R;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final MoreMenuClickListener owner;

    public FeedbackClickListener(MoreMenuClickListener owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                owner.activity.ratingDialog.dismiss();
                final AlertDialog.Builder dialogFeedback = new AlertDialog.Builder(owner.activity, R.style.customAlertDialog);
                final View dialogFeedbackLayout = View.inflate(owner.activity, R.layout.my_alert_dialog, null);
                final TextView dialogFeedbackDesc = dialogFeedbackLayout.findViewById(R.id.alertDialogDesc);
                ((TextView) dialogFeedbackLayout.findViewById(R.id.alertDialogHeading)).setText("Feedback");
                dialogFeedbackDesc.setText(owner.activity.getResources().getString(R.string.feedback_message));
                final TextView dialogOk = dialogFeedbackLayout.findViewById(R.id.alertDialogOk);
                final TextView dialogCancel = dialogFeedbackLayout.findViewById(R.id.alertDialogCancel);
                dialogOk.setText(owner.activity.getResources().getString(R.string.yes));
                dialogCancel.setText(owner.activity.getResources().getString(R.string.no));
                // Stored on the activity before the listeners are attached, because
                // EmailFeedbackClickListener dismisses the dialog through this field.
                owner.activity.feedbackDialog = dialogFeedback.create();
                final Window dialogFeedbackWindow = owner.activity.feedbackDialog.getWindow();
                // Clearing these flags lets the dialog window take focus and show the soft
                // keyboard, matching the visible input mode set on the next line.
                dialogFeedbackWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                owner.activity.feedbackDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                final AlertDialog dialogFeedbackDialog = owner.activity.feedbackDialog;
                // The builder was given no view, so the inflated layout is set on the controller
                // after create(); a layout id of 0 means there is no layout to inflate.
                final AlertController dialogFeedbackDialogWindow = dialogFeedbackDialog.controller;
                dialogFeedbackDialogWindow.customView = dialogFeedbackLayout;
                dialogFeedbackDialogWindow.customViewLayoutId = 0;
                dialogFeedbackDialogWindow.customViewSpacing = false;
                dialogFeedbackDialog.show();
                // No (action 0) only closes the dialog; yes (action 1) opens the email chooser and
                // then closes it.
                dialogCancel.setOnClickListener(new EmailFeedbackClickListener(this, 0));
                dialogOk.setOnClickListener(new EmailFeedbackClickListener(this, 1));
                return;
            case 0:
                try {
                    // Throws if no app handles market URIs, and the catch then opens the web
                    // listing instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.getPackageName()));
                    owner.activity.startActivity(intent);
                } catch (Exception e) {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nordeno.nature.soothing.sounds")));
                }
                // Runs on both paths, once a store page has been opened.
                owner.activity.ratingDialog.dismiss();
        }
    }
}
