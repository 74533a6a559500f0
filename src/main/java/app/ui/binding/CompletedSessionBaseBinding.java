/*
 * Holds the views and included-layout bindings of the completed-workout editor, each passed once
 * to the constructor by the concrete binding and kept in a final field. The IntegerInputBinding
 * and TextInputBinding fields are bindings of included layouts, not views, so their own views are
 * reached through them. inflate is the entry point that creates a concrete instance from the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;

import goodtime.training.wod.timer.R;

/** Base binding of dialog_edit_completed_workout, its fields named after the views they hold. */
public abstract class CompletedSessionBaseBinding extends BaseDataBinding {
    public final IntegerInputBinding activeTime;
    public final IntegerInputBinding activeTimeSeconds;
    public final ConstraintLayout activeTimeSection;
    public final ImageButton closeButton;
    public final TextView date;
    public final TextView time;
    /**
     * CheckedTextView does not toggle itself when clicked, so the code that handles this view must
     * set its checked state, as it must for completedCheckbox.
     */
    public final CheckedTextView roundsCheckbox;
    public final ImageView icon;
    public final CheckedTextView completedCheckbox;
    public final TextInputBinding notes;
    public final IntegerInputBinding reps;
    public final IntegerInputBinding rounds;
    public final ConstraintLayout roundsSection;
    public final MaterialButton saveButton;
    public final TextView title;

    public CompletedSessionBaseBinding(DataBindingComponent bindingComponent, View root,
            IntegerInputBinding activeTime, IntegerInputBinding activeTimeSeconds,
            ConstraintLayout activeTimeSection, ImageButton closeButton, TextView date, TextView time,
            CheckedTextView roundsCheckbox, ImageView icon, CheckedTextView completedCheckbox,
            TextInputBinding notes, IntegerInputBinding reps, IntegerInputBinding rounds,
            ConstraintLayout roundsSection, MaterialButton saveButton, TextView title) {
        // 5 equals the included bindings held here (activeTime, activeTimeSeconds, notes, reps and
        // rounds), one observed local field each.
        super(bindingComponent, root, 5);
        this.activeTime = activeTime;
        this.activeTimeSeconds = activeTimeSeconds;
        this.activeTimeSection = activeTimeSection;
        this.closeButton = closeButton;
        this.date = date;
        this.time = time;
        this.roundsCheckbox = roundsCheckbox;
        this.icon = icon;
        this.completedCheckbox = completedCheckbox;
        this.notes = notes;
        this.reps = reps;
        this.rounds = rounds;
        this.roundsSection = roundsSection;
        this.saveButton = saveButton;
        this.title = title;
    }

    public static CompletedSessionBaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root's layout parameters are not
        // resolved against a parent. The generic result is cast to this type, so the layout must
        // map to a subclass of it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_edit_completed_workout, null, false);
    }
}
