/*
 * Holds an icon and a label and binds them lazily to an ImageView and a TextView. Each setter
 * stores its value, ORs in a dirty bit (1 for label, 2 for icon) and requests a rebind.
 * executeBindings later reads and clears the bits and touches only the views whose bits are set.
 * Bit 4, set by invalidateAll, forces both views to update.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconTextViewBindingImpl extends IconTextViewBinding {
    public long mDirtyFlags;
    public final ImageView mboundView1;
    public final TextView mboundView2;

    public IconTextViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings gathers three bound views: slot 0 is the LinearLayout container, 1 the
        // ImageView and 2 the TextView.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconTextViewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced with 4 here, so the first pass writes both views.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock means a setter that runs while the views are
            // being updated sets its bit again for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String label = this.mLabel;
        Drawable drawable = this.mIcon;
        // 5 selects label-or-all and 6 selects icon-or-all. After invalidateAll the flags are 4,
        // and both 4&5 and 4&6 are non-zero, so both views update.
        long labelFlags = dirtyFlags & 5;
        long iconFlags = dirtyFlags & 6;
        if (iconFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawable);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, label);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 1 match what setLabel and setIcon send to notifyPropertyChanged. Other ids
        // return false, and a wrongly typed value throws ClassCastException.
        if (3 == variableId) {
            setLabel((String) variable);
            return true;
        } else if (1 != variableId) {
            return false;
        } else {
            setIcon((Drawable) variable);
            return true;
        }
    }

    @Override // app.ui.binding.IconTextViewBinding
    public final void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.ui.binding.IconTextViewBinding
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
