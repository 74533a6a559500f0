/*
 * Bundles a linear layout, a label and a chip group into one view binding whose root is the
 * layout, whichever of the two constructors built it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;


public final class ChipSectionBinding implements ViewBinding {

    // Marks which constructor built this binding: 1 for (layout, label, chips), 0 for (layout, chips, label).
    public final int variant;

    public final LinearLayout rootLayout;

    public final TextView labelView;

    public final ChipGroup chipGroup;

    /**
     * Takes the label before the chip group and records variant 1; the other constructor takes
     * them in the opposite order, records 0 and fills the same three fields.
     */
    public ChipSectionBinding(@NonNull LinearLayout view,
                              @NonNull TextView label,
                              @NonNull ChipGroup chipGroup) {
        this.variant = 1;
        this.rootLayout = view;
        this.labelView = label;
        this.chipGroup = chipGroup;
    }

    public ChipSectionBinding(@NonNull LinearLayout view,
                              @NonNull ChipGroup chipGroup,
                              @NonNull TextView label) {
        this.variant = 0;
        this.rootLayout = view;
        this.chipGroup = chipGroup;
        this.labelView = label;
    }

    @Override
    public @NonNull View getRoot() {
        // Both branches return rootLayout, so variant has no effect on which view is the root.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
