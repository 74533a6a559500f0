/*
 * Holds the typed-value inputs of the session editor and the layouts that group them, each passed
 * once to the constructor by the concrete binding. All eight inputs share the type
 * IntegerInputBinding, so only the constructor's positional order ties each field to its view, and
 * a swap would still compile. The root view doubles as customSection, so hiding that hides
 * everything this binding covers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding of section_edit_text_views: the typed-value inputs of a session, in three groups
 * (minutes and seconds; rounds, minutes and seconds for intervals; rounds, work and rest seconds for
 * HIIT), and the session's suggested name.
 */
public abstract class SectionEditTextViewsBinding extends BaseDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView customSessionDescription;
    public final IntegerInputBinding intervalMinutesInput;
    public final IntegerInputBinding intervalSecondsInput;
    public final ConstraintLayout firstGroupLayout;
    public final IntegerInputBinding intervalRoundsInput;
    public final IntegerInputBinding restSecondsInput;
    public final IntegerInputBinding hiitSecondsInput;
    public final ConstraintLayout secondGroupLayout;
    public final IntegerInputBinding hiitMinutesInput;
    public final IntegerInputBinding hiitRoundsInput;
    public final IntegerInputBinding hiitRestSecondsInput;
    public final ConstraintLayout thirdGroupLayout;
    /** The whole section, shown while values are typed. */
    public final View customSection;

    public SectionEditTextViewsBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, TextView customSessionDescription,
            IntegerInputBinding intervalMinutesInput, IntegerInputBinding intervalSecondsInput,
            ConstraintLayout firstGroupLayout, IntegerInputBinding intervalRoundsInput,
            IntegerInputBinding restSecondsInput, IntegerInputBinding hiitSecondsInput,
            ConstraintLayout secondGroupLayout, IntegerInputBinding hiitMinutesInput,
            IntegerInputBinding hiitRoundsInput, IntegerInputBinding hiitRestSecondsInput,
            ConstraintLayout thirdGroupLayout) {
        // 8 equals the eight IntegerInputBinding fields, one observed local field each.
        super(bindingComponent, root, 8);
        this.rootLayout = rootLayout;
        this.customSessionDescription = customSessionDescription;
        this.intervalMinutesInput = intervalMinutesInput;
        this.intervalSecondsInput = intervalSecondsInput;
        this.firstGroupLayout = firstGroupLayout;
        this.intervalRoundsInput = intervalRoundsInput;
        this.restSecondsInput = restSecondsInput;
        this.hiitSecondsInput = hiitSecondsInput;
        this.secondGroupLayout = secondGroupLayout;
        this.hiitMinutesInput = hiitMinutesInput;
        this.hiitRoundsInput = hiitRoundsInput;
        this.hiitRestSecondsInput = hiitRestSecondsInput;
        this.thirdGroupLayout = thirdGroupLayout;
        // Assigned from root rather than from a constructor argument, so it is always the same
        // object as root.
        this.customSection = root;
    }

    /** The suggested session name. */
    public TextView getSectionName() {
        // Returns the same view as customSessionDescription, for callers that ask for the section
        // name.
        return customSessionDescription;
    }
}
