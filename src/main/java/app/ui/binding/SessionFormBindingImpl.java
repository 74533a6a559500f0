/*
 * Binds the session form by seeding its three child inputs on a full invalidation and flushing
 * them on every pass. The notes, reps and rounds bindings report whole-object changes through
 * onFieldChange, each setting one dirty bit, while 0x8 marks a full invalidation. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all visit the children in the order rounds, reps,
 * notes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class SessionFormBindingImpl extends SessionFormBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Six slots: slot 1 holds the large text include at slot 5, and slot 2 the two medium
        // includes at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"text_input_layout_section_large"},
            new int[] {5},
            new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_large});
        sIncludes.setIncludes(2, 
            new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"},
            new int[] {3, 4},
            new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium,
                    goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
    }

    /**
     * Bit 0x1 is roundsInput, 0x2 notesInput, 0x4 repsInput and 0x8 a full invalidation; guarded
     * by this object's lock.
     */
    public long mDirtyFlags;


    public SessionFormBindingImpl(DataBindingComponent bindingComponent, View root,
            TextInputBinding notesInput, IntegerInputBinding repsInput,
            IntegerInputBinding roundsInput, ConstraintLayout formLayout, ScrollView scrollView) {
        super(bindingComponent, root, notesInput, repsInput,
                roundsInput, formLayout, scrollView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending child bits, which 0x8 supersedes.
                mDirtyFlags = 0x8L;
        }
        roundsInput.invalidateAll();
        repsInput.invalidateAll();
        notesInput.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, because executeBindings flushes all three.
        if (roundsInput.hasPendingBindings()) {
            return true;
        }
        if (repsInput.hasPendingBindings()) {
            return true;
        }
        if (notesInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 rounds, 1 notes, 2 reps; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRoundsInput((IntegerInputBinding) object, fieldId);
            case 1 :
                return onChangeNotesInput((TextInputBinding) object, fieldId);
            case 2 :
                return onChangeRepsInput((IntegerInputBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeRoundsInput(IntegerInputBinding RoundsInput, int fieldId) {
        // Only a whole-object change sets the bit; a single-property change returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotesInput(TextInputBinding NotesInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepsInput(IntegerInputBinding RepsInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.roundsInput.setLifecycleOwner(lifecycleOwner);
        this.repsInput.setLifecycleOwner(lifecycleOwner);
        this.notesInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Lower-level bind calls
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving mid-pass triggers another
            // pass.
            mDirtyFlags = 0;
        }
        // Child bits 0x1 to 0x4 are consumed above but need no work here; only 0x8 seeds the
        // inputs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.notesInput.setText("notes");
            // Reps and rounds both start at 3, and notes at the string "notes"; each setter marks
            // its child dirty so the flush below applies it now.
            this.repsInput.setValue(3);
            this.repsInput.setUnit("reps");
            this.roundsInput.setValue(3);
            this.roundsInput.setUnit("rounds");
        }
        // Runs each child's pending bindings within this pass.
        executeBindingsOn(roundsInput);
        executeBindingsOn(repsInput);
        executeBindingsOn(notesInput);
    }
}
