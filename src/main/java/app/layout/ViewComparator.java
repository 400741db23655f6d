/*
 * One Comparator whose ordering is chosen by the kind given to the constructor: views by
 * elevation, pager children, pager items, API scopes, natural order, constructors by arity,
 * strings from a fixed offset, and prefetch tasks. compare dispatches on kind, sending the view
 * kinds to compareViews and kind 8 to compareStrings. Any kind outside 0 to 8 falls through to
 * compareStrings, which uses String.compareTo for it. Because kind is final, a single instance
 * always applies one ordering.
 */
package app.layout;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GapWorker;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.Scope;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.WeakHashMap;


public final class ViewComparator implements Comparator {
    /**
     * Values 0 to 8 each have a branch in compare, and any other value compares both arguments as
     * Strings.
     */
    public final int kind;
@Override
public final int compare(final Object o, final Object o2) {
    switch (kind) {
        case 0:
            // Kinds 0, 3 and 5 all go to compareViews, which switches on kind again to choose
            // elevation, pager layout or top edge.
            return this.compareViews((View)o, (View)o2);
        case 3:
            return this.compareViews((View)o, (View)o2);
        case 5:
            return this.compareViews((View)o, (View)o2);
        case 4:
            // Orders scopes lexicographically by their scope URI string.
            return ((Scope)o).getScopeUri().compareTo(((Scope)o2).getScopeUri());
        case 6:
            // Natural ordering, so o must be Comparable or the cast throws ClassCastException.
            return ((Comparable)o).compareTo(o2);
        case 7:
            // Descending by number of constructor parameters
            final Integer parameterCount = ((Constructor) o2).getParameterTypes().length;
            // Example: o with 3 parameters and o2 with 1 gives 1.compareTo(3) = -1, so the
            // 3-parameter constructor sorts first.
            final Integer parameterCount2 = ((Constructor) o).getParameterTypes().length;
            if (parameterCount == parameterCount2) {
                return 0;
            }
            if (parameterCount == null) {
                return -1;
            }
            if (parameterCount2 == null) {
                return 1;
            }
            return parameterCount.compareTo(parameterCount2);
        case 8:
            return this.compareStrings((String)o, (String)o2);
        case 2:
            final ViewPager.ItemInfo info = (ViewPager.ItemInfo)o;
            final ViewPager.ItemInfo otherInfo = (ViewPager.ItemInfo)o2;
            // Ascending by position. The subtraction is exact only while the difference fits in an
            // int.
            return info.position - otherInfo.position;
        // Order: tasks with a null view go last. Among the rest, immediate ones come first, then
        // higher view velocity, then shorter distance to the item.
        case 1:
            final GapWorker.Task task = (GapWorker.Task)o;
            final GapWorker.Task otherTask = (GapWorker.Task)o2;
            final boolean taskDetached = task.view == null;
            final boolean otherDetached = otherTask.view == null;
            if (taskDetached != otherDetached) {
                if (taskDetached) {
                    return 1;
                }
                return -1;
            }
            final boolean flagged = task.immediate;
            if (flagged != otherTask.immediate) {
                if (flagged) {
                    return -1;
                }
                return 1;
            }
            else {
                // Subtracting in this order puts the faster task first: velocities 5 and 2 give 2
                // - 5 = -3.
                final int diff = otherTask.viewVelocity - task.viewVelocity;
                if (diff != 0) {
                    return diff;
                }
                // Shorter distance sorts first: distances 4 and 9 give -5.
                final int tieBreak = task.distanceToItem - otherTask.distanceToItem;
                if (tieBreak != 0) {
                    return tieBreak;
                }
                return 0;
            }
    }return this.compareStrings((String)o, (String)o2);
}

/**
 * Kind 3 needs both views to carry ViewPager.LayoutParams. Kind 0 compares elevation, and every
 * other kind compares top edges.
 */
public final int compareViews(final View view, final View view2) {
    switch (kind) {
        // Pages sort before decor children, and each group is ordered by ascending position.
        case 3: {
            final ViewPager.LayoutParams params = (ViewPager.LayoutParams)view.getLayoutParams();
            final ViewPager.LayoutParams otherParams = (ViewPager.LayoutParams)view2.getLayoutParams();
            final boolean fixed = params.isDecor;
            final boolean otherFixed = otherParams.isDecor;
            // Example: view is decor and view2 is a page, so result becomes 1 and the decor view
            // sorts later.
            int result = -1;
            if (fixed != otherFixed) {
                if (fixed) {
                    result = 1;
                }
                return result;
            }
            return params.position - otherParams.position;
        }
        case 0: {
            final WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
            // Below API 21 both depths stay 0, so every pair compares equal.
            final int sdkInt = Build.VERSION.SDK_INT;
            float depth;
            if (sdkInt >= 21) {
                depth = ViewCompat.getZ(view);
            }
            else {
                depth = 0.0f;
            }
            float otherDepth;
            if (sdkInt >= 21) {
                otherDepth = ViewCompat.getZ(view2);
            }
            else {
                otherDepth = 0.0f;
            }
            int result = 0;
            // A higher Z returns -1, so views run from highest to lowest elevation; Z 8 against Z
            // 2 gives -1.
            if (depth > otherDepth) {
                result = -1;
            }
            else if (depth < otherDepth) {
                result = 1;
            }
            return result;
        }
        default: {
            // Ascending by top edge: tops 100 and 40 give 60, so view2 sorts first.
            return view.getTop() - view2.getTop();
        }
    }
}

/**
 * Kind 8 skips the first four characters and compares from index 4 on. When the shared range
 * matches, the shorter string is smaller, and strings of four or fewer characters are compared
 * only by length. Example: "abcdX" against "zzzzY" gives -1 because X < Y, whatever the prefixes.
 */
public final int compareStrings(final String o, final String s) {
    final int n = -1;
    switch (kind) {
        case 8: {
            final int min = Math.min(o.length(), s.length());
            for (int i = 4; i < min; ++i) {
                final char char1 = o.charAt(i);
                final char char2 = s.charAt(i);
                if (char1 != char2) {
                    if (char1 >= char2) {
                        return 1;
                    }
                    return -1;
                }
            }
            final int length = o.length();
            final int length2 = s.length();
            if (length == length2) {
                return 0;
            }
            if (length >= length2) {
                return 1;
            }
            return n;
        }
        default: {
            // Every kind other than 8 uses plain lexicographic String.compareTo.
            return o.compareTo(s);
        }
    }
}

    public ViewComparator(int kind) {
        this.kind = kind;
    }
}
