/*
 * Binds an integer-input section in which the unit becomes the title text and the value becomes
 * the input's maximum length. setValue and setUnit store the new value, set a dirty bit, notify
 * the property and request a rebind. executeBindings then applies only the parts whose bits are
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import goodtime.training.wod.timer.R;

public final class TextInputSectionBindingImpl extends IntegerInputBinding {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 1 is unit, bit 2 value, bit 4 full rebind; the starting -1 has every bit set, but the
     * constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final TextView titleText;

    static {
        viewIds.put(R.id.input_layout, 3);
    }

    public TextInputSectionBindingImpl(@NonNull View root,
            @NonNull DataBindingComponent bindingComponent) {
        // Maps four slots from the root: 0 is the layout, 1 the input, 2 the title, and 3 the view
        // found through the input_layout id in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, viewIds));
    }

    private TextInputSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[1]);
        // Clears the tags on the mapped views once they are located; setRootTag attaches this
        // binding to the root, and invalidateAll schedules the first full bind.
        input.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setValue(@Nullable Integer value) {
        mValue = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Property id 2 for value matches its dirty bit, while unit below notifies 4 but sets bit
        // 1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUnit(@Nullable String unit) {
        mUnit = unit;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unit = mUnit;
        java.lang.Integer value = mValue;
        // 5 is unit or full rebind and 6 is value or full rebind; with flags 2 from setValue
        // alone, 2 & 5 = 0 leaves the title unchanged and 2 & 6 = 2 updates the max length.
        // safeUnbox turns a null value into 0.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, unit);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.input, ViewDataBinding.safeUnbox(value));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count; there are no child bindings to ask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Uses the same ids as the property notifications: 4 sets the unit, 2 sets the value, and
        // any other id is reported as not set.
        if (4 == variableId) {
            setUnit((java.lang.String) variable);
        } else if (2 == variableId) {
            setValue((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
