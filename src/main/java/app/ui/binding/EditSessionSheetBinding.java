/*
 * Drives the data-bound views of a session-editing sheet, which contains six child bindings: the
 * two active-time inputs, rounds, reps, notes and the session type section. onFieldChange sets one
 * dirty bit per child when it reports field 0, and invalidateAll sets the full-rebind bit 0x40.
 * executeBindings takes and clears the flags under the lock, writes fixed starting values into
 * five of the children only when 0x40 is present, then lets all six run their own pending
 * bindings. The pending check, invalidation and lifecycle hand-off walk the same six children in
 * one order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class EditSessionSheetBinding extends EditSessionBaseBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  /**
   * Bit 0x1 is active duration, 0x2 seconds, 0x4 rounds, 0x8 notes, 0x10 session type section,
   * 0x20 reps and 0x40 full rebind; 0x20 means reps here but full rebind in
   * CompletedSessionSheetBinding, so masks cannot be copied between them.
   */
  public long mDirtyFlags;

  static {
    // The slots used below run from 0 to 24, hence 25. Slot 1 holds the section_edit_text_views
    // include at 4 and the large section at 9; slots 2 and 3 hold medium pairs at 5 and 6 and at 7
    // and 8; plain views take 10 to 24.
    includedLayouts = new IncludedLayouts(25);
    EditSessionSheetBinding.includedLayouts.setIncludes(1, new String[] {"section_edit_text_views", "text_input_layout_section_large"}, new int[] {4, 9}, new int[] {goodtime.training.wod.timer.R.layout.section_edit_text_views, goodtime.training.wod.timer.R.layout.text_input_layout_section_large});
    EditSessionSheetBinding.includedLayouts.setIncludes(2, new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"}, new int[] {5, 6}, new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium, goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
    EditSessionSheetBinding.includedLayouts.setIncludes(3, new String[] {"text_input_layout_section_medium", "text_input_layout_section_medium"}, new int[] {7, 8}, new int[] {goodtime.training.wod.timer.R.layout.text_input_layout_section_medium, goodtime.training.wod.timer.R.layout.text_input_layout_section_medium});
    viewIds = new SparseIntArray();
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.header, 10);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.close_button, 11);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.title, 12);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.save_button, 13);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.bottomSheet, 14);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.edit_date, 15);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.edit_time, 16);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.session_type_chips, 17);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.favorites_container, 18);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.empty_state, 19);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.favorites, 20);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.active_time_top_separator, 21);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.active_time_title, 22);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.active_time_separator, 23);
    EditSessionSheetBinding.viewIds.put(goodtime.training.wod.timer.R.id.enable_rounds, 24);
  }

  public EditSessionSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      IntegerInputBinding activeTimeDuration, IntegerInputBinding activeTimeDurationSeconds,
      ConstraintLayout bottomSheet, LinearLayout editDate, ImageButton editSessionClose,
      TextView editSessionTitle, TextView emptyState, TextView activeTimeTitle,
      CheckedTextView enableRounds, ChipGroup favorites, LinearLayout favoritesContainer,
      TextInputBinding notes, IntegerInputBinding reps, IntegerInputBinding rounds,
      ConstraintLayout sectionHeaderLayout, MaterialButton saveButton,
      SectionEditTextViewsBinding sessionTypeChipsLayout, ChipGroup sessionTypeChips) {
    super(bindingComponent, root, activeTimeDuration, activeTimeDurationSeconds, bottomSheet, editDate, editSessionClose, editSessionTitle, emptyState, activeTimeTitle, enableRounds, favorites, favoritesContainer, notes, reps, rounds, sectionHeaderLayout, saveButton, sessionTypeChipsLayout, sessionTypeChips);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and reset in one locked step so a child change arriving during this pass is
    // kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, after invalidateAll the flags are 0x40 and these values are written; a lone
    // reps change leaves 0x20, and 0x20 & 0x40 = 0 skips them.
    if ((dirtyFlags & 0x40L) != 0) {
        this.activeTimeDuration.setValue(3);
        this.activeTimeDuration.setUnit("minutes");
        this.activeTimeDurationSeconds.setValue(2);
        this.activeTimeDurationSeconds.setUnit("seconds");
        this.notes.setText("notes");
        this.reps.setValue(3);
        this.reps.setUnit("reps");
        this.rounds.setValue(3);
        this.rounds.setUnit("rounds");
    }
    // sessionTypeChipsLayout receives no values above; it is only asked to apply its own pending
    // changes, first in the order.
    executeBindingsOn(sessionTypeChipsLayout);
    executeBindingsOn(activeTimeDuration);
    executeBindingsOn(activeTimeDurationSeconds);
    executeBindingsOn(rounds);
    executeBindingsOn(reps);
    executeBindingsOn(notes);
  }

  @Override
  public boolean hasPendingBindings() {
    // True if any own bit is set; otherwise each of the six children is asked in turn, stopping at
    // the first with pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (sessionTypeChipsLayout.hasPendingBindings()) {
      return true;
    }
    if (activeTimeDuration.hasPendingBindings()) {
      return true;
    }
    if (activeTimeDurationSeconds.hasPendingBindings()) {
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
    synchronized(this) {
      // Replaces rather than adds to the existing bits, so only 0x40 remains before the children
      // are invalidated and a rebind is requested.
      mDirtyFlags = 0x40L;
    }
    sessionTypeChipsLayout.invalidateAll();
    activeTimeDuration.invalidateAll();
    activeTimeDurationSeconds.invalidateAll();
    rounds.invalidateAll();
    reps.invalidateAll();
    notes.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set and the value is discarded.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Bit equals 1 shifted left by the local id: the section at id 4 gives 0x10 and reps at id 5
    // gives 0x20; ids outside 0 to 5 return false.
    switch (localFieldId) {
      case 0 :
        return onChangeActiveTimeDuration((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 1 :
        return onChangeActiveTimeDurationSeconds((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 2 :
        return onChangeRounds((app.ui.binding.IntegerInputBinding) object, fieldId);
      case 3 :
        return onChangeNotes((app.ui.binding.TextInputBinding) object, fieldId);
      case 4 :
        return onChangeSessionTypeChipsLayout((SectionEditTextViewsBinding) object, fieldId);
      case 5 :
        return onChangeReps((app.ui.binding.IntegerInputBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActiveTimeDuration(app.ui.binding.IntegerInputBinding ActiveTimeDuration,
      int fieldId) {
    // Only field id 0 marks the child dirty and returns true; each handler below does the same
    // with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActiveTimeDurationSeconds(
      app.ui.binding.IntegerInputBinding ActiveTimeDurationSeconds, int fieldId) {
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
  private boolean onChangeSessionTypeChipsLayout(
      SectionEditTextViewsBinding SessionTypeChipsLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReps(app.ui.binding.IntegerInputBinding Reps, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Every child, including the session type section, gets the owner after the superclass does.
    super.setLifecycleOwner(lifecycleOwner);
    sessionTypeChipsLayout.setLifecycleOwner(lifecycleOwner);
    activeTimeDuration.setLifecycleOwner(lifecycleOwner);
    activeTimeDurationSeconds.setLifecycleOwner(lifecycleOwner);
    rounds.setLifecycleOwner(lifecycleOwner);
    reps.setLifecycleOwner(lifecycleOwner);
    notes.setLifecycleOwner(lifecycleOwner);
  }
}
