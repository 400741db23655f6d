// Stand-in for the support library's AlertDialog controller: the custom view to show and the
// positive button; and the builder's parameters.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class AlertController {
    public View customView;
    public int customViewLayoutId;
    public boolean customViewSpacing;
    public Button positiveButton;

    public static class AlertParams {
        public final Context context;
        public View customTitleView;
        public View view;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
