/*
 * Declares a binding for a Chip that shows an icon and a text. The two public fields hold the
 * latest values, and the abstract setters let a subclass store them and schedule a rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipIconBinding extends BaseDataBinding {

    @NonNull
    public final Chip chip;

    public Drawable icon;

    public String text;

    public ChipIconBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
        @NonNull Chip chip) {
        super((Object) _bindingComponent, _root, 0);
        this.chip = chip;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setText(@Nullable String text);
}
