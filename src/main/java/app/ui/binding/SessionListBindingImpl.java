/*
 * Binds a session list layout that contains two included button layouts. Static tables describe
 * where the included layouts and the id-bearing views sit. The first bind gives each button a
 * fixed icon and label, and every pass also runs the child bindings. Invalidation, pending checks
 * and the lifecycle owner all cascade to the two children, so the parent both reports and drives
 * their state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


import goodtime.training.wod.timer.R;

public final class SessionListBindingImpl extends SessionListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The layout has 9 bound slots; slot 1 includes button_view twice, as slots 4 and 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"button_view", "button_view"}, new int[]{4, 5}, new int[]{R.layout.button_view, R.layout.button_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The views with ids take the remaining slots: 2, 3, 6, 7 and 8.
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.total_time, 3);
        sparseIntArray.put(R.id.recycler, 6);
        sparseIntArray.put(R.id.empty_state, 7);
        sparseIntArray.put(R.id.header, 8);
    }

    public SessionListBindingImpl(DataBindingComponent dataBindingComponent, View view, ChipIconBinding buttonView, CardView cardView, TextView textView, RecyclerView recyclerView, ChipIconBinding buttonView2, TextPairBinding textPairBinding, TextPairBinding textPairBinding2) {
        super(dataBindingComponent, view, buttonView, cardView, textView, recyclerView, buttonView2, textPairBinding, textPairBinding2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 comes only from invalidateAll. The fixed icons and labels are therefore set on the
        // first bind and after each full invalidation, not on every pass.
        if ((dirtyFlags & 4) != 0) {
            this.addButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_add));
            this.addButton.setText("Add session");
            this.saveButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_done));
            this.saveButton.setText("Save");
        }
        // The children run on every pass, even when this binding has no bits set, so changes made
        // directly on a button binding still reach its views.
        ViewDataBinding.executeBindingsOn(this.addButton);
        ViewDataBinding.executeBindingsOn(this.saveButton);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either child still has changes to apply.
        if (this.addButton.hasPendingBindings()) {
            return true;
        }
        if (this.saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The children are invalidated before the parent's rebind is requested, so the next pass
        // refreshes them through executeBindingsOn.
        this.addButton.invalidateAll();
        this.saveButton.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 sets bit 2 and field 0 sets bit 1, each only when fieldId is 0. Anything
        // else returns false, so no rebind is triggered.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ChipIconBinding buttonView = (ChipIconBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        ChipIconBinding buttonView2 = (ChipIconBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that both included buttons observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.addButton.setLifecycleOwner(lifecycleOwner);
        this.saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
