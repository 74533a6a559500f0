/*
 * Plain view binding that holds a constraint-layout root, three recycler views and a title.
 * getRoot returns the constraint layout for every kind, so kind does not change which view is the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView firstRecycler;
    public final RecyclerView tagRecycler;
    public final RecyclerView prYourRecycler;
    public final TextView title;
    /**
     * Read only by getRoot, whose two branches return the same view.
     */
    public final int kind;

    public RecyclerLayoutBinding(ConstraintLayout constraintLayout, RecyclerView firstRecycler, RecyclerView tagRecycler, RecyclerView prYourRecycler, TextView title, int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
        this.firstRecycler = firstRecycler;
        this.tagRecycler = tagRecycler;
        this.prYourRecycler = prYourRecycler;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
