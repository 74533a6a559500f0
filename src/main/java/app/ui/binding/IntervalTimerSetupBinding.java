/*
 * Fills in the interval timer setup screen, whose eight integer inputs live in included layouts,
 * and keeps those child bindings in step with this one. A full invalidation sets bit 0x100 and
 * invalidates every child. executeBindings then seeds each child with a value and a unit and
 * flushes the children's own bindings in the same pass. A whole-object change reported under child
 * local id 0 to 7 sets one of bits 0x1 to 0x80. Lifecycle owners are forwarded to all eight
 * children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class IntervalTimerSetupBinding extends SectionEditTextViewsBinding  {

    /**
     * Table of 18 binding slots: containers at slots 1, 2 and 3 hold included input layouts, whose
     * child bindings take slots 4 to 11.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 1 holds two includes at slots 4 and 5, and slots 2 and 3 each hold three, at 6 to 8
        // and 9 to 11; all use the same medium section layout.
        sIncludes.setIncludes(1, 
            new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"},
            new int[] {4, 5},
            new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
        sIncludes.setIncludes(2, 
            new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium", "text_input_layout_section_medium"},
            new int[] {6, 7, 8},
            new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
        sIncludes.setIncludes(3, 
            new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium", "text_input_layout_section_medium"},
            new int[] {9, 10, 11},
            new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
        // Views with an id but no binding expression, mapped to slots 12 to 17 after the included
        // layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.custom_session_description, 12);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.generic_section_separator, 13);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.intervals_section_separator1, 14);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.intervals_section_separator2, 15);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.hiit_section_separator1, 16);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.hiit_section_separator2, 17);
    }

    /**
     * Bits 0x1 to 0x80 mark one child each, in the order of the onFieldChange switch, and 0x100
     * marks a full invalidation; guarded by this object's lock.
     */
    public long mDirtyFlags;


    public IntervalTimerSetupBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout genericSectionLayout,
            TextView customSessionDescription, IntegerInputBinding intervalMinutesInput,
            IntegerInputBinding intervalSecondsInput, ConstraintLayout intervalsSectionLayout,
            IntegerInputBinding intervalRoundsInput, IntegerInputBinding restSecondsInput,
            IntegerInputBinding hiitSecondsInput, ConstraintLayout hiitSectionLayout,
            IntegerInputBinding hiitMinutesInput, IntegerInputBinding hiitRoundsInput,
            IntegerInputBinding hiitRestSecondsInput, ConstraintLayout rootLayout) {
        super(bindingComponent, root, genericSectionLayout, customSessionDescription,
                intervalMinutesInput, intervalSecondsInput, intervalsSectionLayout,
                intervalRoundsInput, restSecondsInput, hiitSecondsInput, hiitSectionLayout,
                hiitMinutesInput, hiitRoundsInput, hiitRestSecondsInput, rootLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the full-invalidation bit supersedes any pending
                // child bits.
                mDirtyFlags = 0x100L;
        }
        // Each child is invalidated too, so its own bindings run again when executeBindings
        // flushes it.
        intervalMinutesInput.invalidateAll();
        intervalSecondsInput.invalidateAll();
        hiitRoundsInput.invalidateAll();
        hiitMinutesInput.invalidateAll();
        hiitRestSecondsInput.invalidateAll();
        intervalRoundsInput.invalidateAll();
        hiitSecondsInput.invalidateAll();
        restSecondsInput.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here, since executeBindings flushes every
        // child.
        if (intervalMinutesInput.hasPendingBindings()) {
            return true;
        }
        if (intervalSecondsInput.hasPendingBindings()) {
            return true;
        }
        if (hiitRoundsInput.hasPendingBindings()) {
            return true;
        }
        if (hiitMinutesInput.hasPendingBindings()) {
            return true;
        }
        if (hiitRestSecondsInput.hasPendingBindings()) {
            return true;
        }
        if (intervalRoundsInput.hasPendingBindings()) {
            return true;
        }
        if (hiitSecondsInput.hasPendingBindings()) {
            return true;
        }
        if (restSecondsInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables: nothing is stored and every id is reported as handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 7 identify the child bindings; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIntervalMinutesInput((IntegerInputBinding) object, fieldId);
            case 1 :
                return onChangeIntervalSecondsInput((IntegerInputBinding) object, fieldId);
            case 2 :
                return onChangeHiitRoundsInput((IntegerInputBinding) object, fieldId);
            case 3 :
                return onChangeHiitMinutesInput((IntegerInputBinding) object, fieldId);
            case 4 :
                return onChangeHiitRestSecondsInput((IntegerInputBinding) object, fieldId);
            case 5 :
                return onChangeIntervalRoundsInput((IntegerInputBinding) object, fieldId);
            case 6 :
                return onChangeHiitSecondsInput((IntegerInputBinding) object, fieldId);
            case 7 :
                return onChangeRestSecondsInput((IntegerInputBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeIntervalMinutesInput(IntegerInputBinding IntervalMinutesInput, int fieldId) {
        // Only a whole-object change marks this binding; a change to a single property of the
        // child returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 for this child; the handlers below use 0x2 through 0x80 in the same
                    // order as the switch.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntervalSecondsInput(IntegerInputBinding IntervalSecondsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHiitRoundsInput(IntegerInputBinding HiitRoundsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHiitMinutesInput(IntegerInputBinding HiitMinutesInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHiitRestSecondsInput(IntegerInputBinding HiitRestSecondsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntervalRoundsInput(IntegerInputBinding IntervalRoundsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHiitSecondsInput(IntegerInputBinding HiitSecondsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestSecondsInput(IntegerInputBinding RestSecondsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child binding keeps its own owner, so the owner is handed down to all eight after
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.intervalMinutesInput.setLifecycleOwner(lifecycleOwner);
        this.intervalSecondsInput.setLifecycleOwner(lifecycleOwner);
        this.hiitRoundsInput.setLifecycleOwner(lifecycleOwner);
        this.hiitMinutesInput.setLifecycleOwner(lifecycleOwner);
        this.hiitRestSecondsInput.setLifecycleOwner(lifecycleOwner);
        this.intervalRoundsInput.setLifecycleOwner(lifecycleOwner);
        this.hiitSecondsInput.setLifecycleOwner(lifecycleOwner);
        this.restSecondsInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Lower-level bind calls
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while this runs lead to another pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation seeds the inputs; child-change bits 0x1 to 0x80 are cleared
        // above and need no work of their own here.
        if ((dirtyFlags & 0x100L) != 0) {
            // The setters mark each child dirty before it is flushed below, so the new value and
            // unit reach the views in this same pass. Every input starts at 2.
            this.intervalMinutesInput.setValue(2);
            this.intervalMinutesInput.setUnit("minutes");
            this.intervalSecondsInput.setValue(2);
            this.intervalSecondsInput.setUnit("seconds");
            this.intervalRoundsInput.setValue(2);
            this.intervalRoundsInput.setUnit("rounds");
            this.restSecondsInput.setValue(2);
            this.restSecondsInput.setUnit("seconds");
            this.hiitSecondsInput.setValue(2);
            this.hiitSecondsInput.setUnit("seconds");
            this.hiitMinutesInput.setValue(2);
            this.hiitMinutesInput.setUnit("minutes");
            this.hiitRoundsInput.setValue(2);
            this.hiitRoundsInput.setUnit("rounds");
            this.hiitRestSecondsInput.setValue(2);
            this.hiitRestSecondsInput.setUnit("seconds");
        }
        // Runs each child's pending bindings now, in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(intervalMinutesInput);
        executeBindingsOn(intervalSecondsInput);
        executeBindingsOn(hiitRoundsInput);
        executeBindingsOn(hiitMinutesInput);
        executeBindingsOn(hiitRestSecondsInput);
        executeBindingsOn(intervalRoundsInput);
        executeBindingsOn(hiitSecondsInput);
        executeBindingsOn(restSecondsInput);
    }
}
