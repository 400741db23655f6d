// Stand-in for the support library's AlertDialog, on the framework's AlertDialog.
package dialogs;

import android.app.AlertDialog;

public class ActionBarHelper extends AlertDialog {
    public final DialogController controller = new DialogController();

    public ActionBarHelper(DialogParams params, int theme) {
        super(params.context, theme);
        if (params.customTitleView != null) {
            setCustomTitle(params.customTitleView);
        }
        controller.customView = params.view;
        if (params.positiveButtonText != null) {
            setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
    }

    // The controller's view is set before the dialog builds its content on first show.
    @Override
    public void show() {
        if (controller.customView != null) {
            setView(controller.customView);
        }
        super.show();
        controller.positiveButton = getButton(BUTTON_POSITIVE);
    }

    public void dismissDialog() {
        dismiss();
    }
}
