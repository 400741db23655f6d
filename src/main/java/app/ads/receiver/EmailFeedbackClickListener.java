/*
 * Handles the two buttons of the feedback dialog built by FeedbackClickListener. Action 0 only
 * closes the dialog. Any other action opens a chooser for a fixed-subject email with an empty
 * body, then closes the dialog, which it reaches through the owner chain to the activity's
 * feedbackDialog field.
 */
package app.ads.receiver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class EmailFeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackClickListener owner;

    public EmailFeedbackClickListener(FeedbackClickListener owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@feedback.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Relaxing Nature Sounds");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                owner.owner.activity.startActivity(Intent.createChooser(intent, "Send email..."));
                owner.owner.activity.feedbackDialog.dismiss();
                return;

            case 0:
                owner.owner.activity.feedbackDialog.dismiss();
        }
    }
}
