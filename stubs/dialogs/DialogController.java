// Stand-in for the support library's AlertDialog controller: the custom view to show and the positive button.
package dialogs;

import android.view.View;
import android.widget.Button;

public class DialogController {
    public View customView;
    public int customViewLayoutId;
    public boolean customViewSpacing;
    public Button positiveButton;
}
