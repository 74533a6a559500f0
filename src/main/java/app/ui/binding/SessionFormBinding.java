/*
 * Declares the binding for a session form made of a notes field and two integer inputs for reps
 * and rounds, with an optional form layout and scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SessionFormBinding extends BaseDataBinding {

    @NonNull
    public final TextInputBinding notesInput;

    @NonNull
    public final IntegerInputBinding repsInput;

    @NonNull
    public final IntegerInputBinding roundsInput;

    /**
     * May be null, so callers must check before use; the same holds for scrollView.
     */
    @Nullable
    public final ConstraintLayout formLayout;

    @Nullable
    public final ScrollView scrollView;

    public SessionFormBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
        @NonNull TextInputBinding notesInput,
        @NonNull IntegerInputBinding repsInput, @NonNull IntegerInputBinding roundsInput,
        @Nullable ConstraintLayout formLayout, @Nullable ScrollView scrollView) {
        // Three local fields, one per child binding observed by the subclass.
        super((Object) _bindingComponent, _root, 3);
        this.notesInput = notesInput;
        this.repsInput = repsInput;
        this.roundsInput = roundsInput;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
    }

    public static final int DEFAULT_ID = 0;
}
