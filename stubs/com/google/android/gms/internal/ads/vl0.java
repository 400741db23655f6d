// Stand-in for the AlertDialog builder of the support library: r holds the parameters, d() makes the dialog.
package com.google.android.gms.internal.ads;

import android.content.Context;

import dialogs.ActionBarHelper;
import dialogs.DialogParams;

public class vl0 {
    public final DialogParams r;
    public final int theme;

    public vl0(Context context, int themeResId) {
        this.r = new DialogParams(context);
        this.theme = themeResId;
    }

    public ActionBarHelper d() {
        return new ActionBarHelper(r, theme);
    }
}
