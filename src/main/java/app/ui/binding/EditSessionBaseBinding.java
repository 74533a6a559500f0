/*
 * Holds the views and child bindings of a session-editing sheet as public non-null fields for a
 * concrete subclass to drive. The constructor only stores references and passes the count 6
 * upward, which equals the number of child bindings among the fields: five input bindings and one
 * section binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public abstract class EditSessionBaseBinding extends BaseDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * This and the other binding-typed fields (seconds, notes, reps, rounds, sessionTypeChipsLayout)
   * are the children whose changes EditSessionSheetBinding tracks.
   */
  @NonNull
  public final IntegerInputBinding activeTimeDuration;

  @NonNull
  public final IntegerInputBinding activeTimeDurationSeconds;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout editDate;

  @NonNull
  public final ImageButton editSessionClose;

  @NonNull
  public final TextView editSessionTitle;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView activeTimeTitle;

  @NonNull
  public final CheckedTextView enableRounds;

  @NonNull
  public final ChipGroup favorites;

  @NonNull
  public final LinearLayout favoritesContainer;

  @NonNull
  public final TextInputBinding notes;

  @NonNull
  public final IntegerInputBinding reps;

  @NonNull
  public final IntegerInputBinding rounds;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout sectionHeaderLayout;

  @NonNull
  public final ChipGroup sessionTypeChips;

  @NonNull
  public final SectionEditTextViewsBinding sessionTypeChipsLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameters differ from the field order (sectionHeaderLayout before saveButton,
   * sessionTypeChipsLayout before sessionTypeChips); each is assigned by name, so callers must
   * follow this parameter order, not the field order.
   */
  public EditSessionBaseBinding(DataBindingComponent bindingComponent, View root,
      IntegerInputBinding activeTimeDuration, IntegerInputBinding activeTimeDurationSeconds,
      ConstraintLayout bottomSheet, LinearLayout editDate, ImageButton editSessionClose,
      TextView editSessionTitle, TextView emptyState, TextView activeTimeTitle,
      CheckedTextView enableRounds, ChipGroup favorites, LinearLayout favoritesContainer,
      TextInputBinding notes, IntegerInputBinding reps, IntegerInputBinding rounds,
      ConstraintLayout sectionHeaderLayout, MaterialButton saveButton,
      SectionEditTextViewsBinding sessionTypeChipsLayout, ChipGroup sessionTypeChips) {
    // The binding component is passed up as a plain Object together with the root and the child
    // count.
    super((Object) bindingComponent, root, 6);
    this.activeTimeDuration = activeTimeDuration;
    this.activeTimeDurationSeconds = activeTimeDurationSeconds;
    this.bottomSheet = bottomSheet;
    this.editDate = editDate;
    this.editSessionClose = editSessionClose;
    this.editSessionTitle = editSessionTitle;
    this.emptyState = emptyState;
    this.activeTimeTitle = activeTimeTitle;
    this.enableRounds = enableRounds;
    this.favorites = favorites;
    this.favoritesContainer = favoritesContainer;
    this.notes = notes;
    this.reps = reps;
    this.rounds = rounds;
    this.sectionHeaderLayout = sectionHeaderLayout;
    this.saveButton = saveButton;
    this.sessionTypeChipsLayout = sessionTypeChipsLayout;
    this.sessionTypeChips = sessionTypeChips;
  }
}
