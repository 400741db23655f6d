// Stand-in for the AlertDialog builder's parameters of the support library.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public final Context context;
    public View customTitleView;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
