// Stand-in for an item animator library: a RecyclerView ItemAnimator that eases its row animations with the given Interpolator.
package animators;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class InterpolatedItemAnimator extends RecyclerView.ItemAnimator {
    public final Interpolator interpolator;

    public InterpolatedItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public ViewPropertyAnimator animateRemove(ViewGroup list, View row) {
        return super.animateRemove(list, row).setInterpolator(interpolator);
    }
}
