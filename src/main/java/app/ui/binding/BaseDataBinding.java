/*
 * Widens ViewDataBinding's protected set-up calls to public, so that code outside the subclasses
 * can call them. Each member only forwards to the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data-bound layouts. It opens the binding set-up that ViewDataBinding keeps
 * protected to the mapper that builds the bindings (DataBinderMapperImpl).
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Static, so callers reach it as BaseDataBinding.mapBindings without an instance. It returns
     * the views found under root, indexed by binding slot.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setContainedBinding(ViewDataBinding binding) {
        super.setContainedBinding(binding);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
