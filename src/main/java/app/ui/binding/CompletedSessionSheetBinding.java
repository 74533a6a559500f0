/*
 * Drives the data-bound views of a completed-session sheet, which contains five child bindings:
 * active minutes, active seconds, rounds, reps and notes. mDirtyFlags holds one bit per child, set
 * by onFieldChange when a child reports field 0, plus a full-rebind bit 0x20 set by invalidateAll.
 * executeBindings takes and clears the flags under the object lock, writes fixed starting values
 * into the children only when 0x20 is present, and then has each child run its own pending
 * bindings. hasPendingBindings, invalidateAll and setLifecycleOwner walk the same five children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class CompletedSessionSheetBinding extends CompletedSessionBaseBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  /**
   * Bit 0x1 is active time, 0x2 active seconds, 0x4 rounds, 0x8 notes, 0x10 reps and 0x20 full
   * rebind; every read and write of it in this class happens inside synchronized(this).
   */
  public long mDirtyFlags;

  static {
    // The slots used below run from 0 to 20 (includes at 4 to 8, plain views at 9 to 20), hence
    // 21. Each setIncludes call gives the parent slot, the include layout names, their slots and
    // layout ids: slot 1 holds the large section at 8, while slots 2 and 3 each hold two medium
    // sections.
    includedLayouts = new IncludedLayouts(21);
    CompletedSessionSheetBinding.includedLayouts.setIncludes(1, new String[] {"text_input_layout_section_large"}, new int[] {8}, new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_large});
    CompletedSessionSheetBinding.includedLayouts.setIncludes(2, new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"}, new int[] {4, 5}, new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium, goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
    CompletedSessionSheetBinding.includedLayouts.setIncludes(3, new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"}, new int[] {6, 7}, new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium, goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
    // Maps each view id to its fixed binding slot, from 9 up to 20.
    viewIds = new SparseIntArray();
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.header, 9);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.close_button, 10);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.icon, 11);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.session_description, 12);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.save_button, 13);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.bottomSheet, 14);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.is_completed, 15);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.edit_date, 16);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.edit_time, 17);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.active_time_title, 18);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.active_time_separator, 19);
    CompletedSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.enable_rounds, 20);
  }

  public CompletedSessionSheetBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, IntegerInputBinding activeTime, IntegerInputBinding activeTimeSeconds,
      ConstraintLayout activeTimeSeparator, ImageButton closeButton, TextView dateTime,
      TextView description, CheckedTextView isCompletedCheckbox, ImageView sessionTypeIcon,
      CheckedTextView isRoundsCheckbox, TextInputBinding notes, IntegerInputBinding reps,
      IntegerInputBinding rounds, ConstraintLayout sectionHeaderLayout, MaterialButton saveButton,
      TextView timeTitle) {
    super(bindingComponent, root, activeTime, activeTimeSeconds, activeTimeSeparator, closeButton, dateTime, description, isCompletedCheckbox, sessionTypeIcon, isRoundsCheckbox, notes, reps, rounds, sectionHeaderLayout, saveButton, timeTitle);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a change flagged while the work below runs
    // stays set for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-rebind bit triggers these writes; for example flags 0x10 from a reps change
    // give 0x10 & 0x20 = 0, so no value is rewritten and the bit is just cleared.
    if ((dirtyFlags & 0x20L) != 0) {
        this.activeTime.setValue(3);
        this.activeTime.setUnit("minutes");
        this.activeTimeSeconds.setValue(2);
        this.activeTimeSeconds.setUnit("seconds");
        this.notes.setText("notes");
        this.reps.setValue(3);
        this.reps.setUnit("reps");
        this.rounds.setValue(3);
        this.rounds.setUnit("rounds");
    }
    // Runs whatever the flags were, so each child still applies the changes its own setters
    // queued.
    executeBindingsOn(activeTime);
    executeBindingsOn(activeTimeSeconds);
    executeBindingsOn(rounds);
    executeBindingsOn(reps);
    executeBindingsOn(notes);
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked first, then each child in the same order executeBindings uses; the
    // first hit returns true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (activeTime.hasPendingBindings()) {
      return true;
    }
    if (activeTimeSeconds.hasPendingBindings()) {
      return true;
    }
    if (rounds.hasPendingBindings()) {
      return true;
    }
    if (reps.hasPendingBindings()) {
      return true;
    }
    if (notes.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Assigns instead of OR-ing, so any child bits already set are replaced by 0x20 alone before
    // the children are invalidated and a rebind is requested.
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    activeTime.invalidateAll();
    activeTimeSeconds.invalidateAll();
    rounds.invalidateAll();
    reps.invalidateAll();
    notes.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The dirty bit is 1 shifted left by the local id, so notes at id 3 sets 0x8 and reps at id 4
    // sets 0x10; an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeActiveTime((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 1 :
        return onChangeActiveTimeSeconds((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 2 :
        return onChangeRounds((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 3 :
        return onChangeNotes((app.ui.binding.TextInputBinding) object, fieldId);
      case 4 :
        return onChangeReps((app.ui.binding.IntegerInputBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActiveTime(app.ui.binding.IntegerInputBinding ActiveTime, int fieldId) {
    // Only field id 0 marks the child dirty and returns true; the other handlers below follow the
    // same rule with their own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActiveTimeSeconds(
      app.ui.binding.IntegerInputBinding ActiveTimeSeconds, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRounds(app.ui.binding.IntegerInputBinding Rounds, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNotes(app.ui.binding.TextInputBinding Notes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReps(app.ui.binding.IntegerInputBinding Reps, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each child gets the same owner after the superclass does, so the nested bindings share this
    // binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    activeTime.setLifecycleOwner(lifecycleOwner);
    activeTimeSeconds.setLifecycleOwner(lifecycleOwner);
    rounds.setLifecycleOwner(lifecycleOwner);
    reps.setLifecycleOwner(lifecycleOwner);
    notes.setLifecycleOwner(lifecycleOwner);
  }
}
