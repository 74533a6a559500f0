/*
 * Binds a text value to the label TextView of an input section, not to the edit text. The public
 * constructor collects the views from the inflated root, clears their tags and schedules a first
 * bind. setText marks bit 0x1 and requests a rebind, and executeBindings applies the text when
 * that bit or the full-invalidation bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBindingImpl extends TextInputBinding  {

    /**
     * Views found by id: the input layout at slot 2 and the edit text at slot 3; slots 0 and 1 are
     * the tagged root and label.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.input_layout, 2);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.edit_text, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView textView;


    public TextInputBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent
            ) {
        // mapBindings fills a four-slot array, with the root in slot 0, before the private
        // constructor casts each slot; a layout with other view types fails there with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[3]);
        // only checks the type of the input layout view
        TextInputLayout inputLayout = (TextInputLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        // Ties this binding to the root view so it can later be looked up from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 4 is the text
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (4 == variableId) {
                setText((String) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        // Mask 0x3: after setText alone the flags are 0x1 and the text is applied; after
        // invalidateAll they are 0x2 and the current text, possibly null, is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
