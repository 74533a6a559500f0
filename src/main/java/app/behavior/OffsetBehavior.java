/*
 * Lays out a coordinator child through the parent's own layout, then records the child's top and
 * left in a helper made on the first pass and offsets the child by its distance from that record.
 * Subclasses can override layoutChild to change the first step. onLayoutChild always returns true.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import l2.f_2;

import o0.o0_2;

public abstract class OffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public f_2 offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        // The helper is made only on the first layout and reused after, still holding the child
        // from that first pass.
        if (offsetHelper == null) {
            f_2 created = new f_2();
            created.c = child;
            offsetHelper = created;
        }
        // Record the laid-out position, then move the view back onto it with no extra offset.
        f_2 helper = offsetHelper;
        View recorded = (View) helper.c;
        helper.a = recorded.getTop();
        helper.b = recorded.getLeft();
        f_2 current = offsetHelper;
        View target = (View) current.c;
        // The top was stored just above, so this is zero: top 120 gives 0 - (120 - 120) = 0, and
        // the left works the same way.
        int dy = 0 - (target.getTop() - current.a);
        WeakHashMap viewProperties = o0_2.a;
        target.offsetTopAndBottom(dy);
        target.offsetLeftAndRight(0 - (target.getLeft() - current.b));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
