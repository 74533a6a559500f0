// Stand-in: CoordinatorLayout.Behavior under its obfuscated name, whose k is onLayoutChild.
package app.multitype;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class b_2<V extends View> extends CoordinatorLayout.Behavior<V> {
    public boolean k(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return k(parent, child, layoutDirection);
    }
}
