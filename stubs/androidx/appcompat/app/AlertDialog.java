// Stand-in for the support library's AlertDialog and its Builder, on the framework's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController controller = new AlertController();

    public AlertDialog(AlertController.AlertParams params, int theme) {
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

    // P holds the parameters; create() makes the dialog.
    public static class Builder {
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context, int themeResId) {
            this.P = new AlertController.AlertParams(context);
            this.theme = themeResId;
        }

        /**
         * Only the custom title, view and positive button are applied; the library's create() also
         * applies the title, message, other buttons and cancel settings.
         */
        public AlertDialog create() {
            return new AlertDialog(P, theme);
        }
    }
}
