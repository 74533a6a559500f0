/*
 * Pushes the text and icon of a ChipIconBinding onto its Chip. Each setter stores its value, sets
 * a dirty bit, notifies listeners and requests a rebind. executeBindings later takes and clears
 * the bits and applies only what changed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;

public final class ChipIconBindingImpl extends ChipIconBinding  {

    /**
     * Bit 0x1 marks the text, 0x2 the icon and 0x4 everything; guarded by this object's lock.
     */
    public long mDirtyFlags;


    public ChipIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Chip chip) {
        super(bindingComponent, root, chip);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 already covers both values, so any earlier single
                // bits add nothing.
                mDirtyFlags = 0x4L;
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

    // variable id 3 is the text, 1 the icon
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // A value of the wrong type for its id fails with a ClassCastException; unknown ids
            // return false.
            if (3 == variableId) {
                setText((String) variable);
            }
            else if (1 == variableId) {
                setIcon((Drawable) variable);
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
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during this pass sets a fresh
            // bit and is picked up by the next rebind.
            mDirtyFlags = 0;
        }
        String text = this.text;
        Drawable icon = this.icon;
        // Mask 0x5 is the text bit or the all bit. After setText alone the flags are 0x1, so 0x1 &
        // 0x5 is nonzero and the text is applied, while 0x1 & 0x6 is zero and the icon is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.chip, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.chip.setChipIcon(icon);
        }
    }
}
